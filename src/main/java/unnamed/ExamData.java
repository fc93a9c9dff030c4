package unnamed;

import java.util.ArrayList;

/**
 * The keys under which each language's exam history is saved, and the lists the result screen
 * loads them into.
 */
public class ExamData {
    /**
     * ResultStore saves under these keys, so renaming one strands the history saved under the old
     * name.
     */
    public static final String ENGLISH_KEY = "english_history";
    public static final String GUJARATI_KEY = "gujarati_history";
    public static final String HINDI_KEY = "hindi_history";
    public static final String MARATHI_KEY = "marathi_history";

    public static ArrayList<ExamResult> englishResults = new ArrayList<>();
    public static ArrayList<ExamResult> gujaratiResults = new ArrayList<>();
    public static ArrayList<ExamResult> hindiResults = new ArrayList<>();
    public static ArrayList<ExamResult> marathiResults = new ArrayList<>();
}
