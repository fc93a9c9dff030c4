package unnamed;

import com.xml.Interface.DrivingLicenceTest_RTOExam.R;

/**
 * The sign drawable of the question at each position of a language's question file; 0 where the
 * question has no sign. The four files hold their sign questions at the same positions.
 */
public class QuestionImages {
    /**
     * Indexed by a question's position in its file, so it must reach past the last sign question.
     */
    public static final int[] signs = {
            0, 0, R.drawable.rto_sign_stop, 0, 0, 0, R.drawable.rto_sign_no_entry, 0, 0,
            0, R.drawable.rto_sign_school, 0, 0, 0, R.drawable.rto_sign_parking, 0, 0, 0};

    /**
     * All four names are this one array.
     */
    public static final int[] englishImages = signs;
    public static final int[] gujaratiImages = signs;
    public static final int[] hindiImages = signs;
    public static final int[] marathiImages = signs;
}
