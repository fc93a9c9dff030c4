/*
 * Builds the road-sign list for the language open in RTO_QuestionFileActivity. It picks that
 * language's label index and image table, parses the question JSON kept on that activity, keeps
 * only the sign questions with their drawable, and binds them to a ListView through an inline
 * ArrayAdapter. The static fields language and questionJson are read when the view is created, so
 * both must be set before this tab is shown.
 */
package unnamed;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ArrayAdapter;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.TextView;

import androidx.fragment.app.Fragment;

import com.xml.Interface.DrivingLicenceTest_RTOExam.R;
import com.xml.Interface.DrivingLicenceTest_RTOExam.RTO_Activity.RTO_QuestionFileActivity;

import java.util.ArrayList;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * Second tab of the question bank: the road signs of the open language, that is each question
 * whose Isimage is "1", with its sign and its answer.
 */
public class RtoListTabFragment extends Fragment {
    public ListView listView;
    public ArrayList<QuestionBean> signs = new ArrayList<>();

    @Override
    public View onCreateView(LayoutInflater layoutInflater, ViewGroup viewGroup, Bundle bundle) {
        View inflate = layoutInflater.inflate(R.layout.rto_frag_questions, viewGroup, false);
        listView = inflate.findViewById(R.id.listview);
        // Labels follow the order english, gujarati, hindi, marathi; any other language is marathi.
        int languageIndex;
        // images is indexed by a question's position in the whole data array, not by its position
        // among the sign questions.
        int[] images;
        if (RTO_QuestionFileActivity.language.equalsIgnoreCase("english")) {
            languageIndex = 0;
            images = QuestionImages.englishImages;
        } else if (RTO_QuestionFileActivity.language.equalsIgnoreCase("gujarati")) {
            languageIndex = 1;
            images = QuestionImages.gujaratiImages;
        } else if (RTO_QuestionFileActivity.language.equalsIgnoreCase("hindi")) {
            languageIndex = 2;
            images = QuestionImages.hindiImages;
        } else {
            languageIndex = 3;
            images = QuestionImages.marathiImages;
        }
        // The language index picks the matching entry of the que and ans string arrays; hindi, for
        // example, gives index 2 and so the third entry of each.
        final String questionLabel = getResources().getStringArray(R.array.que)[languageIndex];
        final String answerLabel = getResources().getStringArray(R.array.ans)[languageIndex];
        try {
            JSONArray jsonArray = new JSONObject(RTO_QuestionFileActivity.questionJson).getJSONArray("data");
            // A view created again for the same fragment parses the file again, so the old list goes.
            signs.clear();
            // For a sign question at data index 2, images[2] is rto_sign_stop, since all four
            // language tables are the same QuestionImages.signs array.
            for (int i = 0; i < jsonArray.length(); i++) {
                JSONObject jsonObject = jsonArray.getJSONObject(i);
                if (jsonObject.getString("Isimage").equalsIgnoreCase("1")) {
                    QuestionBean sign = new QuestionBean();
                    sign.setQuestion(jsonObject.getString("Question"));
                    sign.setAnswer(jsonObject.getString("Answer"));
                    sign.setImage(images[i]);
                    signs.add(sign);
                }
            }
        } catch (JSONException e) {
            // A malformed file or a missing key stops the loop at that point; the signs added
            // before it stay in the list and are still shown.
            e.printStackTrace();
        }
        // The adapter is built over the signs list itself, so the rows show exactly what the parse
        // above just collected.
        listView.setAdapter(new ArrayAdapter<QuestionBean>(getActivity(), R.layout.rto_questionbank_item, signs) {
            @Override
            public View getView(int position, View view, ViewGroup parent) {
                // A recycled row passed in by the list is reused, and a new row is inflated only
                // when none is given.
                if (view == null) {
                    view = LayoutInflater.from(getContext()).inflate(R.layout.rto_questionbank_item, parent, false);
                }
                // Rows are numbered from 1 by list position, so the third sign row shows the
                // question label followed by 3.
                QuestionBean sign = getItem(position);
                ((ImageView) view.findViewById(R.id.sign)).setImageResource(sign.getImage());
                ((TextView) view.findViewById(R.id.que)).setText(questionLabel + (position + 1));
                ((TextView) view.findViewById(R.id.question)).setText(sign.getQuestion());
                ((TextView) view.findViewById(R.id.ans)).setText(answerLabel);
                ((TextView) view.findViewById(R.id.answer)).setText(sign.getAnswer());
                return view;
            }
        });
        return inflate;
    }
}
