/*
 * Builds the result screen for one finished driving licence test from the launching intent. The
 * "lang" extra picks one of four branches. Each branch loads that language's stored history from a
 * ResultStore into a static list on ExamData, then paints the layout green with a pass drawable or
 * red with a fail drawable, fills localized labels and appends one ExamResult. The right and wrong
 * int extras are summed into the attended count. Each branch writes its list back under its
 * language key only when savedInstanceState is null, and afterwards the header and score line are
 * set the same way for every language.
 */
package com.xml.Interface.DrivingLicenceTest_RTOExam.RTO_Activity;

import android.graphics.Color;
import android.os.Build;
import android.os.Bundle;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.xml.Interface.DrivingLicenceTest_RTOExam.R;

import java.text.SimpleDateFormat;
import java.util.Calendar;

import unnamed.BaseActivity;
import unnamed.ExamData;
import unnamed.ExamResult;
import androidx.core.content.ContextCompat;
import unnamed.ResultStore;

/**
 * Shows one finished exam: paints the pass or fail screen, appends the attempt to the history
 * stored for the chosen language, and saves that history back. Only a new launch saves it:
 * recreating the activity (for example on rotation) does not record the same attempt again.
 */
public class RTO_ExamResultActivity extends BaseActivity {
    /**
     * Title array for the chosen language, assigned in every branch below, so it is never null
     * when the header is set. Only index 3 is read from it.
     */
    public String[] pageTitles;
    /**
     * Boxed from getBooleanExtra("result", false), so a launch without that extra takes the fail
     * branch in every language.
     */
    public Boolean passed;
    /**
     * Created fresh on each onCreate with this activity as its context. Every language uses its
     * own key for load and save, so the four histories never mix.
     */
    public ResultStore resultStore;
    /**
     * This and the following TextViews are all looked up once in onCreate. Each branch recolors
     * and relabels all of them except the header, which is filled after the branches.
     */
    public TextView youScoredText;
    public TextView scoreText;
    public TextView headlineText;
    public TextView messageText;
    public TextView id_attend_que;
    public TextView id_right_ans;
    public TextView id_wrongans;
    public TextView id_header;

    /**
     * Root container whose background is swapped for the pass or fail drawable, so the whole
     * screen reflects the outcome.
     */
    public LinearLayout linearLayout;

    @Override
    public void onCreate(Bundle savedInstanceState) {

        super.onCreate(savedInstanceState);
        // The layout must be inflated before any findViewById call below, or each lookup would
        // return null.
        setContentView(R.layout.rto_activity_exam_result);


        linearLayout = findViewById(R.id.ln_imgscreen);
        youScoredText = findViewById(R.id.txt_you_scored);
        scoreText = findViewById(R.id.txt_result);
        headlineText = findViewById(R.id.txt_cong_msg);
        messageText = findViewById(R.id.txt_msg);
        id_attend_que = findViewById(R.id.id_attend_que);
        id_right_ans = findViewById(R.id.id_right_ans);
        id_wrongans = findViewById(R.id.id_wrongans);
        id_header = findViewById(R.id.id_header);
        // Built before the language branches because each branch calls load on it first and save
        // at the end.
        resultStore = new ResultStore(this);
        // The boolean read under the key "result" decides pass or fail. The same key is also read
        // as a string for the score text inside the branches.
        passed = getIntent().getBooleanExtra("result", false);
        // Day, month and four-digit year joined by slashes, zero-padded to two digits for day and
        // month. This uses SimpleDateFormat with the default locale. It is computed once and
        // stamped on whichever record the branch creates.
        String currentDateandTime = new SimpleDateFormat("dd/MM/yyyy").format(Calendar.getInstance().getTime());

        // The language check ignores case, so "English" and "ENGLISH" both match. The checks run
        // in the order English, Gujarati, Hindi, and any other value falls through to the Marathi
        // branch.
        if (getIntent().getStringExtra("lang").equalsIgnoreCase("english")) {
            pageTitles = getResources().getStringArray(R.array.qustion_page_english);
            // The static list is replaced by the stored history before the new record is added, so
            // the record is appended to what was last saved for English rather than to whatever
            // the list held in memory.
            ExamData.englishResults = resultStore.load(ExamData.ENGLISH_KEY);
            if (passed) {
                // setBackground only exists from API 16 (Jelly Bean) onward. Older devices need
                // the deprecated setBackgroundDrawable, which takes the same drawable.
                if (Build.VERSION.SDK_INT < Build.VERSION_CODES.JELLY_BEAN) {
                    linearLayout.setBackgroundDrawable(ContextCompat.getDrawable(this, R.drawable.rto_pass));
                } else {
                    linearLayout.setBackground(ContextCompat.getDrawable(this, R.drawable.rto_pass));
                }

                // Pass uses green on every text view. The fail branches use red on the same seven
                // views.
                youScoredText.setTextColor(Color.GREEN);
                scoreText.setTextColor(Color.GREEN);
                headlineText.setTextColor(Color.GREEN);
                messageText.setTextColor(Color.GREEN);
                id_attend_que.setTextColor(Color.GREEN);
                id_right_ans.setTextColor(Color.GREEN);
                id_wrongans.setTextColor(Color.GREEN);


                // Only answered questions count toward attended. For example, right=12 and wrong=2
                // give 14 attended, and any question left unanswered adds nothing because no extra
                // carries it.
                int attend_questions = getIntent().getIntExtra("right", 0) + getIntent().getIntExtra("wrong", 0);

                youScoredText.setText("You Scored");
                // This text is replaced after the branches by the right-answer count over 15, so
                // what is set here is never what the user finally sees.
                scoreText.setText(getIntent().getStringExtra("result"));
                headlineText.setText("Congratulations!!");
                messageText.setText("You just cleared driving licence test");
                id_attend_que.setText("Questions attended: " + attend_questions);
                id_right_ans.setText("Right Answer: " + getIntent().getIntExtra("right", 0));
                id_wrongans.setText("Wrong Answer: " + getIntent().getIntExtra("wrong", 0));

                // Passed is stored as the int 1 for a pass and 0 for a fail, next to a result text
                // in the screen's language. The counts repeat the same intent extras shown on
                // screen, so the record matches the display.
                ExamResult result = new ExamResult();
                result.setPassed(1);
                result.setAttended(attend_questions);
                result.setRightAnswers(getIntent().getIntExtra("right", 0));
                result.setDate(currentDateandTime);
                result.setResultText("Pass");
                result.setWrongAnswers(getIntent().getIntExtra("wrong", 0));
                // Added before the save below so the stored history includes this attempt.
                ExamData.englishResults.add(result);

            } else {
                if (Build.VERSION.SDK_INT < Build.VERSION_CODES.JELLY_BEAN) {
                    linearLayout.setBackgroundDrawable(ContextCompat.getDrawable(this, R.drawable.rto_failed));
                } else {
                    linearLayout.setBackground(ContextCompat.getDrawable(this, R.drawable.rto_failed));
                }
                youScoredText.setTextColor(Color.RED);
                scoreText.setTextColor(Color.RED);
                headlineText.setTextColor(Color.RED);
                messageText.setTextColor(Color.RED);
                id_attend_que.setTextColor(Color.RED);
                id_right_ans.setTextColor(Color.RED);
                id_wrongans.setTextColor(Color.RED);

                // Fail branch for English. It mirrors the pass branch except for the red color,
                // the fail drawable, passed=0 and the "Fail" result text.
                youScoredText.setText("You Scored");
                int attend_questions = getIntent().getIntExtra("right", 0) + getIntent().getIntExtra("wrong", 0);

                scoreText.setText(getIntent().getStringExtra("result"));

                headlineText.setText("You failed test");
                messageText.setText("Sorry! You have failed in driving licence test");
                id_attend_que.setText("Questions attended: " + attend_questions);
                id_right_ans.setText("Right Answer: " + getIntent().getIntExtra("right", 0));
                id_wrongans.setText("Wrong Answer: " + getIntent().getIntExtra("wrong", 0));

                ExamResult result = new ExamResult();
                result.setPassed(0);
                result.setAttended(attend_questions);
                result.setRightAnswers(getIntent().getIntExtra("right", 0));
                result.setDate(currentDateandTime);
                result.setResultText("Fail");
                result.setWrongAnswers(getIntent().getIntExtra("wrong", 0));
                ExamData.englishResults.add(result);


            }
            // When the activity is recreated, the history is reloaded and the record is appended
            // in memory again, but this guard keeps it from being written a second time.
            if (savedInstanceState == null) resultStore.save(ExamData.ENGLISH_KEY, ExamData.englishResults);


        } else if (getIntent().getStringExtra("lang").equalsIgnoreCase("gujarati")) {
            // Gujarati branch. It follows the same steps as the English one, but the visible
            // labels and the stored result text are in Gujarati.
            pageTitles = getResources().getStringArray(R.array.qustion_page_gujarati);

            // Replaces the static Gujarati list with the saved history for its key before
            // appending, as the English branch does.
            ExamData.gujaratiResults = resultStore.load(ExamData.GUJARATI_KEY);
            if (passed) {
                if (Build.VERSION.SDK_INT < Build.VERSION_CODES.JELLY_BEAN) {
                    linearLayout.setBackgroundDrawable(ContextCompat.getDrawable(this, R.drawable.rto_pass));
                } else {
                    linearLayout.setBackground(ContextCompat.getDrawable(this, R.drawable.rto_pass));
                }

                youScoredText.setTextColor(Color.GREEN);
                scoreText.setTextColor(Color.GREEN);
                headlineText.setTextColor(Color.GREEN);
                messageText.setTextColor(Color.GREEN);
                id_attend_que.setTextColor(Color.GREEN);
                id_right_ans.setTextColor(Color.GREEN);
                id_wrongans.setTextColor(Color.GREEN);
                youScoredText.setText("તમે સ્કોર બનાવ્યો");


                // Same sum as in English. For example, 10 right and 5 wrong give 15 attended.
                int attend_questions = getIntent().getIntExtra("right", 0) + getIntent().getIntExtra("wrong", 0);

                scoreText.setText(getIntent().getStringExtra("result"));
                headlineText.setText("અભિનંદન");
                messageText.setText("તમે ડ્રાઇવિંગ લાઇસેંસ પરીક્ષણ પાસ કર્યું છે");
                id_attend_que.setText("પ્રશ્નો હાજરી: " + attend_questions);
                id_right_ans.setText("સાચા જવાબ: " + getIntent().getIntExtra("right", 0));
                id_wrongans.setText("ખોટા જવાબ: " + getIntent().getIntExtra("wrong", 0));
                ExamResult result = new ExamResult();
                result.setPassed(1);
                result.setAttended(attend_questions);
                result.setRightAnswers(getIntent().getIntExtra("right", 0));
                result.setDate(currentDateandTime);
                result.setResultText("પાસ");
                result.setWrongAnswers(getIntent().getIntExtra("wrong", 0));
                ExamData.gujaratiResults.add(result);


            } else {
                if (Build.VERSION.SDK_INT < Build.VERSION_CODES.JELLY_BEAN) {
                    linearLayout.setBackgroundDrawable(ContextCompat.getDrawable(this, R.drawable.rto_failed));
                } else {
                    linearLayout.setBackground(ContextCompat.getDrawable(this, R.drawable.rto_failed));
                }
                int attend_questions = getIntent().getIntExtra("right", 0) + getIntent().getIntExtra("wrong", 0);

                // In this branch the record is built and added before the views are painted. Its
                // passed flag is set further down, still before the save call.
                ExamResult result = new ExamResult();
                result.setAttended(attend_questions);
                result.setRightAnswers(getIntent().getIntExtra("right", 0));
                result.setDate(currentDateandTime);
                result.setResultText("નિષ્ફળ");
                result.setWrongAnswers(getIntent().getIntExtra("wrong", 0));
                ExamData.gujaratiResults.add(result);

                youScoredText.setTextColor(Color.RED);
                scoreText.setTextColor(Color.RED);
                headlineText.setTextColor(Color.RED);
                messageText.setTextColor(Color.RED);
                id_attend_que.setTextColor(Color.RED);
                id_right_ans.setTextColor(Color.RED);
                id_wrongans.setTextColor(Color.RED);
                youScoredText.setText("તમે સ્કોર બનાવ્યો");
                // The passed value 0 is set here, after the record was added to the list but
                // before the list is saved at the end of the branch.
                result.setPassed(0);
                scoreText.setText(getIntent().getStringExtra("result"));
                headlineText.setText("માફ કરશો! તમે પરીક્ષણમાં નિષ્ફળ ગયા છો");
                messageText.setText("માફ કરશો! તમે ડ્રાઇવિંગ લાઇસેંસ પરીક્ષણમાં નિષ્ફળ ગયા છો");
                id_attend_que.setText("પ્રશ્નો હાજરી: " + attend_questions);
                id_right_ans.setText("સાચા જવાબ: " + getIntent().getIntExtra("right", 0));
                id_wrongans.setText("ખોટા જવાબ: " + getIntent().getIntExtra("wrong", 0));

            }


            // The Gujarati history is saved under its own key and only on a fresh launch, matching
            // the other three languages.
            if (savedInstanceState == null) resultStore.save(ExamData.GUJARATI_KEY, ExamData.gujaratiResults);
        } else if (getIntent().getStringExtra("lang").equalsIgnoreCase("hindi")) {
            // Hindi branch, with the same flow and Hindi labels and result text.
            pageTitles = getResources().getStringArray(R.array.qustion_page_hindi);

            // Loads the saved Hindi history into the static list before this attempt is appended.
            ExamData.hindiResults = resultStore.load(ExamData.HINDI_KEY);
            if (passed) {
                if (Build.VERSION.SDK_INT < Build.VERSION_CODES.JELLY_BEAN) {
                    linearLayout.setBackgroundDrawable(ContextCompat.getDrawable(this, R.drawable.rto_pass));
                } else {
                    linearLayout.setBackground(ContextCompat.getDrawable(this, R.drawable.rto_pass));
                }

                youScoredText.setTextColor(Color.GREEN);
                scoreText.setTextColor(Color.GREEN);
                headlineText.setTextColor(Color.GREEN);
                messageText.setTextColor(Color.GREEN);
                id_attend_que.setTextColor(Color.GREEN);
                id_right_ans.setTextColor(Color.GREEN);
                id_wrongans.setTextColor(Color.GREEN);
                // Here the record is created before the labels are written. The order does not
                // change what is saved, because the save happens after the whole branch.
                int attend_questions = getIntent().getIntExtra("right", 0) + getIntent().getIntExtra("wrong", 0);
                ExamResult result = new ExamResult();
                result.setAttended(attend_questions);
                result.setRightAnswers(getIntent().getIntExtra("right", 0));
                result.setDate(currentDateandTime);
                result.setResultText("पास");
                result.setWrongAnswers(getIntent().getIntExtra("wrong", 0));
                // The pass flag is set after the other fields but before the add, so the added
                // record already carries it.
                result.setPassed(1);
                ExamData.hindiResults.add(result);

                youScoredText.setText("आपने स्कोर किया");
                scoreText.setText(getIntent().getStringExtra("result"));
                headlineText.setText("अभिनंदन");
                messageText.setText("आपने ड्राइविंग लाइसेंस परीक्षा उत्तीर्ण की है");
                id_attend_que.setText("सवाल उपस्थित: " + attend_questions);
                id_right_ans.setText("सही उत्तर: " + getIntent().getIntExtra("right", 0));
                id_wrongans.setText("गलत जवाब: " + getIntent().getIntExtra("wrong", 0));

            } else {
                if (Build.VERSION.SDK_INT < Build.VERSION_CODES.JELLY_BEAN) {
                    linearLayout.setBackgroundDrawable(ContextCompat.getDrawable(this, R.drawable.rto_failed));
                } else {
                    linearLayout.setBackground(ContextCompat.getDrawable(this, R.drawable.rto_failed));
                }
                int attend_questions = getIntent().getIntExtra("right", 0) + getIntent().getIntExtra("wrong", 0);

                // Failed Hindi attempt, recorded with a result text in Hindi. Its passed flag is
                // set a few lines later, still before the save.
                ExamResult result = new ExamResult();
                result.setAttended(attend_questions);
                result.setRightAnswers(getIntent().getIntExtra("right", 0));
                result.setDate(currentDateandTime);
                result.setResultText("असफल");
                result.setWrongAnswers(getIntent().getIntExtra("wrong", 0));
                ExamData.hindiResults.add(result);
                youScoredText.setTextColor(Color.RED);
                scoreText.setTextColor(Color.RED);
                headlineText.setTextColor(Color.RED);
                messageText.setTextColor(Color.RED);
                id_attend_que.setTextColor(Color.RED);
                id_right_ans.setTextColor(Color.RED);
                id_wrongans.setTextColor(Color.RED);
                youScoredText.setText("आपने स्कोर किया");
                // Marks the already added record as failed before the list is saved below.
                result.setPassed(0);
                scoreText.setText(getIntent().getStringExtra("result"));
                headlineText.setText("माफ़ कीजिये! आप परीक्षा में असफल रहे हैं");
                messageText.setText("माफ़ कीजिये! आप ड्राइविंग लाइसेंस परीक्षण में विफल रहे हैं");
                id_attend_que.setText("सवाल उपस्थित: " + attend_questions);
                id_right_ans.setText("सही उत्तर: " + getIntent().getIntExtra("right", 0));
                id_wrongans.setText("गलत जवाब: " + getIntent().getIntExtra("wrong", 0));

            }

            // Persists the Hindi list only when no saved state exists, so a rotation does not
            // store the attempt twice.
            if (savedInstanceState == null) resultStore.save(ExamData.HINDI_KEY, ExamData.hindiResults);


        } else {
            // Reached for Marathi and for any "lang" value not matched above, so an unknown
            // language gets the Marathi titles, labels and history key.
            pageTitles = getResources().getStringArray(R.array.qustion_page_marathi);
            // Loads the Marathi history before the record for this attempt is appended.
            ExamData.marathiResults = resultStore.load(ExamData.MARATHI_KEY);
            if (passed) {
                if (Build.VERSION.SDK_INT < Build.VERSION_CODES.JELLY_BEAN) {
                    linearLayout.setBackgroundDrawable(ContextCompat.getDrawable(this, R.drawable.rto_pass));
                } else {
                    linearLayout.setBackground(ContextCompat.getDrawable(this, R.drawable.rto_pass));
                }
                // The record is created and filled before any view is touched. Passed=1 and a
                // Marathi result text mark the pass.
                ExamResult result = new ExamResult();
                int attend_questions = getIntent().getIntExtra("right", 0) + getIntent().getIntExtra("wrong", 0);
                result.setAttended(attend_questions);
                result.setRightAnswers(getIntent().getIntExtra("right", 0));
                result.setDate(currentDateandTime);
                result.setResultText("पास");
                result.setPassed(1);
                result.setWrongAnswers(getIntent().getIntExtra("wrong", 0));
                ExamData.marathiResults.add(result);

                youScoredText.setTextColor(Color.GREEN);
                scoreText.setTextColor(Color.GREEN);
                headlineText.setTextColor(Color.GREEN);
                messageText.setTextColor(Color.GREEN);
                id_attend_que.setTextColor(Color.GREEN);
                id_right_ans.setTextColor(Color.GREEN);
                id_wrongans.setTextColor(Color.GREEN);
                // Marathi labels for the pass screen. The counts shown below come from the same
                // extras stored in the record above.
                youScoredText.setText("आपण स्कोअर के");
                scoreText.setText(getIntent().getStringExtra("result"));
                headlineText.setText("अभिनंदन");
                messageText.setText("आपण वाहनचालक परवाना चाचणी उत्तीर्ण केली आहे");
                id_attend_que.setText("प्रश्न उपस्थित: " + attend_questions);
                id_right_ans.setText("खरे उत्तर: " + getIntent().getIntExtra("right", 0));
                id_wrongans.setText("खोटे उत्तर: " + getIntent().getIntExtra("wrong", 0));
            } else {
                if (Build.VERSION.SDK_INT < Build.VERSION_CODES.JELLY_BEAN) {
                    linearLayout.setBackgroundDrawable(ContextCompat.getDrawable(this, R.drawable.rto_failed));
                } else {
                    linearLayout.setBackground(ContextCompat.getDrawable(this, R.drawable.rto_failed));
                }

                // Failed Marathi attempt. Its fields match the pass case except for passed=0 and
                // the fail result text.
                ExamResult result = new ExamResult();
                int attend_questions = getIntent().getIntExtra("right", 0) + getIntent().getIntExtra("wrong", 0);


                result.setAttended(attend_questions);
                result.setRightAnswers(getIntent().getIntExtra("right", 0));
                result.setDate(currentDateandTime);
                result.setResultText("असफल");
                result.setWrongAnswers(getIntent().getIntExtra("wrong", 0));
                result.setPassed(0);
                ExamData.marathiResults.add(result);


                // Painting follows the add here, so the list already holds the record while the
                // red styling is applied.
                youScoredText.setTextColor(Color.RED);
                scoreText.setTextColor(Color.RED);
                headlineText.setTextColor(Color.RED);
                messageText.setTextColor(Color.RED);
                id_attend_que.setTextColor(Color.RED);
                id_right_ans.setTextColor(Color.RED);
                id_wrongans.setTextColor(Color.RED);
                youScoredText.setText("आपण स्कोअर के");
                scoreText.setText(getIntent().getStringExtra("result"));
                headlineText.setText("क्षमस्व! आपण चाचणी अयशस्वी");
                messageText.setText("क्षमस्व! ड्रायव्हिंग लायसन्स चाचणीत आपण अयशस्वी झाला आहात");
                id_attend_que.setText("प्रश्न उपस्थित: " + attend_questions);
                id_right_ans.setText("खरे उत्तर: " + getIntent().getIntExtra("right", 0));
                id_wrongans.setText("खोटे उत्तर: " + getIntent().getIntExtra("wrong", 0));


            }
            // The save runs once, after the branch has added its single record, so each launch
            // writes exactly one new entry.
            if (savedInstanceState == null) resultStore.save(ExamData.MARATHI_KEY, ExamData.marathiResults);

        }

        // The chosen title array must have at least four entries, because index 3 is read here for
        // every language. This runs after all branches, so the header is the only label filled
        // outside them.
        id_header.setText(pageTitles[3]);

        // The score line always shows right answers out of the 15 questions
        scoreText.setText(getIntent().getIntExtra("right", 0) + "/15");


    }

}
