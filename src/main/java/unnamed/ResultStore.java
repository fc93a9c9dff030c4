package unnamed;

import android.content.Context;
import android.content.SharedPreferences;

import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;

import java.util.ArrayList;

/**
 * Keeps the exam attempts of one language, under that language's key, as JSON in the app's
 * shared preferences.
 */
public class ResultStore {
    public SharedPreferences preferences;
    public Gson gson = new Gson();

    public ResultStore(Context context) {
        preferences = context.getSharedPreferences("rto_exam_results", Context.MODE_PRIVATE);
    }

    /**
     * Returns the saved attempts in the order they were added, or an empty list when nothing is
     * saved under the key.
     */
    public ArrayList<ExamResult> load(String key) {
        String json = preferences.getString(key, null);
        if (json == null) {
            return new ArrayList<>();
        }
        // The TypeToken keeps the element type, so Gson builds ExamResult objects instead of maps.
        return gson.fromJson(json, new TypeToken<ArrayList<ExamResult>>() {
        }.getType());
    }

    public void save(String key, ArrayList<ExamResult> results) {
        // apply writes to disk in the background; a load right after still sees the new value from
        // memory.
        preferences.edit().putString(key, gson.toJson(results)).apply();
    }
}
