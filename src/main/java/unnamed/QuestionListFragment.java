/*
 * Shows a question bank. When the view is created, the fragment parses the JSON text in
 * RTO_QuestionFileActivity.questionJson and turns each element of its data array into a
 * QuestionBean holding answer, question and image flag. It then hands the list to the inner
 * adapter. The adapter picks label strings and an image table from
 * RTO_QuestionFileActivity.language. It fills each row with a numbered label, the question, the
 * answer and, when flagged, an image chosen by row position.
 */
package unnamed;

import android.content.Context;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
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

public class QuestionListFragment extends Fragment {
    public ListView listView;
    public QuestionAdapter adapter;
    public ArrayList<QuestionBean> questions = new ArrayList<>();

    @Override
    public View onCreateView(LayoutInflater layoutInflater, ViewGroup viewGroup, Bundle bundle) {
        View view = layoutInflater.inflate(R.layout.rto_frag_questions, viewGroup, false);
        this.listView = view.findViewById(R.id.listview);

        try {
            // questionJson must already hold the JSON text; invalid JSON or a missing data key
            // goes to the catch, and the view is returned without an adapter.
            JSONArray array = new JSONObject(RTO_QuestionFileActivity.questionJson).getJSONArray("data");
            // A view created again for the same fragment parses the file again, so the old list goes.
            this.questions.clear();
            for (int i = 0; i < array.length(); i++) {
                JSONObject item = (JSONObject) array.get(i);
                QuestionBean questionModel = new QuestionBean();

                questionModel.setAnswer(item.getString("Answer"));
                questionModel.setQuestion(item.getString("Question"));
                // The flag is kept as a string; getView shows an image only when it equals "1",
                // ignoring case.
                questionModel.setIsImage(item.getString("Isimage"));
                this.questions.add(questionModel);

            }

            // An empty data array sets no adapter, so the list shows nothing.
            if (this.questions.size() != 0) {
                this.adapter = new QuestionAdapter(getActivity(), this.questions);
                this.listView.setAdapter(this.adapter);
            }
        } catch (JSONException e) {
            e.printStackTrace();
        }
        return view;
    }

    public class QuestionAdapter extends BaseAdapter {
        public Context context;
        /**
         * Resource arrays indexed by language: the constructor takes entry 0 for English, 1 for
         * Gujarati and 2 for every other language.
         */
        public String[] questionLabels;
        public String[] answerLabels;
        public String answerLabel;
        public String questionLabel;
        /**
         * Image resource ids indexed by row position rather than by question, so row n uses
         * signImages[n].
         */
        public int[] signImages;
        public ArrayList<QuestionBean> questionList;

        @Override
        public long getItemId(int position) {
            return position;
        }

        public QuestionAdapter(Context context, ArrayList<QuestionBean> arrayList) {
            this.context = context;
            questionList = arrayList;
            this.questionLabels = QuestionListFragment.this.getResources().getStringArray(R.array.que);
            this.answerLabels = QuestionListFragment.this.getResources().getStringArray(R.array.ans);
            // Language names are compared without regard to case.
            if (RTO_QuestionFileActivity.language.equalsIgnoreCase("english")) {
                this.signImages = QuestionImages.englishImages;
                this.answerLabel = this.answerLabels[0];
                this.questionLabel = this.questionLabels[0];
            } else if (RTO_QuestionFileActivity.language.equalsIgnoreCase("gujarati")) {
                this.signImages = QuestionImages.gujaratiImages;
                this.answerLabel = this.answerLabels[1];
                this.questionLabel = this.questionLabels[1];
            } else if (RTO_QuestionFileActivity.language.equalsIgnoreCase("hindi")) {
                this.signImages = QuestionImages.hindiImages;
                this.answerLabel = this.answerLabels[2];
                this.questionLabel = this.questionLabels[2];
            } else {
                // Other languages use their own images but the Hindi labels
                this.signImages = QuestionImages.marathiImages;
                this.answerLabel = this.answerLabels[2];
                this.questionLabel = this.questionLabels[2];
            }
        }

        @Override
        public int getCount() {
            return this.questionList.size();
        }

        @Override
        public Object getItem(int position) {
            return this.questionList.get(position);
        }

        @Override
        public View getView(int position, View view, ViewGroup viewGroup) {
            // A recycled row is reused when given; the child lookups below still run on every
            // call.
            if (view == null) {
                view = LayoutInflater.from(this.context).inflate(R.layout.rto_questionbank_item, viewGroup, false);
            }
            ImageView signImage = view.findViewById(R.id.sign);
            TextView numberText = view.findViewById(R.id.que);
            TextView questionText = view.findViewById(R.id.question);
            TextView answerLabelText = view.findViewById(R.id.ans);
            TextView answerText = view.findViewById(R.id.answer);
            // Numbering starts at 1, so row 0 shows questionLabel followed by "1".
            numberText.setText(this.questionLabel + (position + 1));
            answerLabelText.setText(this.answerLabel);
            QuestionBean questionModel=questionList.get(position);

            // Visibility is set on both branches because a recycled row may still carry the state
            // of an earlier image row.
            if (questionModel.getIsImage().equalsIgnoreCase("1")) {
                signImage.setVisibility(View.VISIBLE);
                try {
                    // A position beyond the image table throws; the exception is caught and
                    // printed, and the image view keeps whatever drawable it had before.
                    signImage.setImageResource(this.signImages[position]);
                } catch (Exception ex) {
                    ex.printStackTrace();
                }
            } else {
                signImage.setVisibility(View.GONE);
            }
            questionText.setText(questionModel.getQuestion());
            answerText.setText(questionModel.getAnswer());
            return view;
        }
    }
}
