/*
 * Runs a timed multiple-choice exam. The "lang" extra chooses which JSON asset is parsed in the
 * background; questions are then drawn at random without repeats and shown one at a time with
 * three options and a 30-second countdown. A tap or a timeout updates the right and wrong tallies.
 * After a tap, the answer colours stay for about two seconds; then a fade-out loads the next
 * question and a fade-in enables the options again. The shared counters questionNumber, rightCount
 * and wrongCount end the exam after the fifteenth question or at five wrong answers, opening the
 * result activity with the tallies and a pass flag.
 */
package com.xml.Interface.DrivingLicenceTest_RTOExam.RTO_Activity;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.content.Intent;
import android.graphics.Color;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.os.AsyncTask;
import android.os.Bundle;
import android.os.Handler;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.facebook.ads.Ad;
import com.facebook.ads.AdError;
import com.facebook.ads.AdListener;
import com.facebook.ads.AdSize;
import com.facebook.ads.AdView;
import com.facebook.ads.InterstitialAd;
import com.facebook.ads.InterstitialAdListener;
import com.xml.Interface.DrivingLicenceTest_RTOExam.R;

import java.io.IOException;
import java.io.InputStream;
import java.util.ArrayList;
import java.util.List;
import java.util.Random;

import lal.adhish.gifprogressbar.GifView;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

import unnamed.BaseActivity;
import unnamed.QuestionBean;
import unnamed.QuestionImages;
import androidx.appcompat.app.AlertDialog;

/**
 * Keeps every piece of exam state in public fields, so the runnables, click listeners and
 * animation listeners created in onCreate can all read and change it; the handlers and view
 * listeners involved all run on the main thread.
 */
public class RTO_StartTestActivity extends BaseActivity
{
    //Ads...
    public LinearLayout bannerLayout;
    /**
     * Stays null unless onCreate found a network and called loadBannerAd, which is why onDestroy
     * checks it before destroying.
     */
    public AdView adView;
    /**
     * Created in onCreate whether or not a network is present; its listener is replaced later when
     * the five-wrong path reloads it.
     */
    public InterstitialAd interstitialAd;

    /**
     * Reports true when the system has an active network that is connected or still connecting; a
     * null active network means none, so the result is false.
     */
    public boolean isNetworkAvailable() {
        ConnectivityManager connectivityManager
                = (ConnectivityManager) getSystemService(Activity.CONNECTIVITY_SERVICE);
        NetworkInfo activeNetworkInfo = connectivityManager.getActiveNetworkInfo();
        return activeNetworkInfo != null && activeNetworkInfo.isConnectedOrConnecting();
    }

    public final void loadBannerAd() {
        // The banner uses the application context, the placement id from resources and the 50dp
        // height, and is added to banner_container before the load request.
        adView = new AdView(getApplicationContext(), getResources().getString(R.string.banner_fb), AdSize.BANNER_HEIGHT_50);
        // Find the Ad Container
        LinearLayout adContainer = findViewById(R.id.banner_container);

        // Add the ad view to your activity layout
        adContainer.addView(adView);

        // Request an ad
        adView.loadAd(adView.buildLoadAdConfig().withAdListener(new AdListener() {
            @Override
            public void onError(Ad ad, AdError adError) {
                Log.e("Banner Error:: ", adError.getErrorMessage() + " " + adError.getErrorCode());
            }

            @Override
            public void onAdLoaded(Ad ad) {
            }

            @Override
            public void onAdClicked(Ad ad) {

            }

            @Override
            public void onLoggingImpression(Ad ad) {

            }
        }).build());

        adView.loadAd();
    }

    /**
     * Builds the interstitial from its resource id and starts loading at once, so an ad may
     * already be ready by the time a fifth wrong answer is tapped.
     */
    public final void loadInterstitialAd() {
        interstitialAd = new InterstitialAd(getApplicationContext(), getResources().getString(R.string.interstitial_fb));
        // Request an ad
        interstitialAd.loadAd(interstitialAd.buildLoadAdConfig().withAdListener(new InterstitialAdListener() {
            @Override
            public void onInterstitialDisplayed(Ad ad) {
            }

            // Reloading after each dismissal keeps a fresh ad ready for the next time one is
            // wanted.
            @Override
            public void onInterstitialDismissed(Ad ad) {
                // Load the interstitial ad
                interstitialAd.loadAd();
            }

            @Override
            public void onError(Ad ad, AdError adError) {
                Log.e("Interstitial Error:: ", adError.getErrorMessage() + " " + adError.getErrorCode());
            }

            @Override
            public void onAdLoaded(Ad ad) {

            }

            @Override
            public void onAdClicked(Ad ad) {

            }

            @Override
            public void onLoggingImpression(Ad ad) {

            }
        }).build());

        interstitialAd.loadAd();
    }



    /**
     * Label views show the localized captions chosen in onCreate; the answer views show live
     * counts; timerText shows the seconds left.
     */
    public TextView headerText, timeLabelText, wrongLabelText, correctLabelText, resultLabelText, wrongAnsText, correctAnsText, resultText, timerText;
    public ImageView signImage;
    public LinearLayout imageLayout;
    public Animation fadeInAnimation, fadeOutAnimation;
    public Animation fadeInFastAnimation;
    public TextView queNumberText, questionText, option1Text, option2Text, option3Text;
    public LinearLayout mainLayout, option1Layout, option2Layout, option3Layout;
    public String queLabel,correctLabel,wrongLabel,resultLabel,timeLabel;
    /**
     * Drawable ids matched to questions by their position in the JSON "data" array, not by any
     * key.
     */
    public int[] questionImages;
    /**
     * Counts option taps only, so timeouts are left out; it is sent to the result screen as
     * "attend".
     */
    public int attendedCount=0;
    // Que Number
    public int questionNumber = 1;
    /**
     * Ticks of the post-answer pause; set back to 2 on every tap before nextQuestionRunnable is
     * posted.
     */
    public int countdownSeconds = 2;
    /**
     * Position in questionList of the question just drawn; that entry is removed right after it is
     * shown.
     */
    public int currentIndex;
    /**
     * Seconds left for the current question; it is reset to 30 on every tap and again when the
     * fade-out ends.
     */
    public int timerSeconds = 30;
    public int attemptCount;
    /**
     * Option position, 0 to 2, of the right answer; only the branch that matches correctAnswer
     * assigns it.
     */
    public int correctIndex;
    /**
     * Wrong taps plus timeouts; reaching 5 ends the exam.
     */
    public int wrongCount;
    public int rightCount = 0;
    /**
     * Raised only together with rightCount, so the two stay equal; it feeds the "n/15" progress
     * text.
     */
    public int answeredCount = 0;
    /**
     * Set by whichever path opens the result screen first, so the other paths skip opening it
     * again.
     */
    public boolean examFinished;
    /**
     * Raw text of the language's asset file, read in onCreate and parsed by LoadQuestionsTask.
     */
    public String questionJson;
    public AlertDialog adDialog;
    /**
     * Both handlers are built with the activity on the main thread, so their runnables may update
     * views directly.
     */
    public Handler timerHandler = new Handler();
    public Handler questionHandler = new Handler();
    /**
     * Pool of questions not yet shown; each shown question is removed, so none is repeated.
     */
    public ArrayList<QuestionBean> questionList = new ArrayList<>();
    public List<Integer> answeredList = new ArrayList<>();

    /**
     * Per-question countdown, ticking once a second on timerHandler. When it reaches zero the
     * question is used up and the timeout is counted as a wrong answer: if that makes five wrong
     * the exam ends at once; otherwise the next question fades in.
     */
    public Runnable examTimerRunnable = new Runnable() {
        public void run() {
            // Timeout: the question is used up exactly as a tap would use it, except attendedCount
            // is not raised.
            if (timerSeconds == 0) {
                attemptCount++;
                // Raised here so that the check against 16 below sees this question as done.
                questionNumber = (questionNumber + 1);
                // time ran out: the question counts as wrong, so a fifth wrong answer caused by
                // running out of time ends the exam here.
                wrongCount = wrongCount + 1;
                // For example, four wrong taps and then a timeout give 5, so the result opens
                // straight from here with no interstitial, unlike the tap path.
                if (wrongCount >= 5) {
                    if (!examFinished) {
                        examFinished = true;
                        Intent dIntent = new Intent(RTO_StartTestActivity.this, RTO_ExamResultActivity.class);
                        dIntent.putExtra("lang", getIntent().getStringExtra("lang"));
                        dIntent.putExtra("right", rightCount);
                        dIntent.putExtra("wrong", wrongCount);
                        answeredList.clear();
                        // The pass mark is 11 right: 11 right and 4 wrong sends true, while 10
                        // right sends false.
                        if (rightCount >= 11) {
                            dIntent.putExtra("result", true);

                        }else{
                            dIntent.putExtra("result", false);

                        }
                        // With 13 taps and 2 timeouts this sends 13.
                        dIntent.putExtra("attend", attendedCount);
                        startActivity(dIntent);


                        finish();
                    }





                } else {

                    // Not the last question yet: the fade-out's end draws the next question and
                    // restarts this timer.
                    if (questionNumber != 16) {
                        // timerSeconds is still 0 at this point, so the label shows 0 before the
                        // reset below.
                        timerText.setText("" + timerSeconds);
                        mainLayout.startAnimation(fadeOutAnimation);
                        timerSeconds = 30;
                        wrongAnsText.setText("" + wrongCount);

                    } else {
                        if (!examFinished) {
                            examFinished = true;
                            Intent dIntent = new Intent(RTO_StartTestActivity.this, RTO_ExamResultActivity.class);
                            dIntent.putExtra("lang", getIntent().getStringExtra("lang"));
                            dIntent.putExtra("right", rightCount);
                            dIntent.putExtra("wrong", wrongCount);
                            answeredList.clear();
                            if (rightCount >= 11) {
                                dIntent.putExtra("result", true);

                            }else{
                                dIntent.putExtra("result", false);

                            }
                            dIntent.putExtra("attend", attendedCount);
                            startActivity(dIntent);


                            finish();
                        }


                    }
                }

                // This branch never reposts itself, so the countdown stays stopped until the
                // fade-out end posts it again.
                timerHandler.removeCallbacks(examTimerRunnable);
            }

            else {
                // Starting from 30, this shows 30, 29, down to 1, one a second, and the 0 check
                // fires on the thirtieth second.
                timerText.setText("" + timerSeconds);

                timerSeconds--;
                timerHandler.postDelayed(examTimerRunnable, 1000);


            }
        }
    };



    /**
     * Pause after a tap, so the answer colours stay visible. Posted with countdownSeconds 2, it
     * runs at once (2 to 1), after one second (1 to 0) and after two seconds finds 0, then moves
     * on.
     */
    public Runnable nextQuestionRunnable = new Runnable() {
        public void run() {
            if (countdownSeconds == 0) {
                // The tap has already raised questionNumber, so 16 here means the fifteenth answer
                // was just given.
                if (questionNumber != 16) {
                    mainLayout.startAnimation(fadeOutAnimation);
                } else {
                    // The five-wrong ad path may already be under way; the flag stops a second
                    // result screen from being opened.
                    if (!examFinished) {
                        examFinished = true;
                        Intent dIntent = new Intent(RTO_StartTestActivity.this, RTO_ExamResultActivity.class);
                        dIntent.putExtra("lang", getIntent().getStringExtra("lang"));
                        dIntent.putExtra("right", rightCount);
                        dIntent.putExtra("wrong", wrongCount);
                        answeredList.clear();
                        if (rightCount >= 11) {
                            dIntent.putExtra("result", true);

                        }else{
                            dIntent.putExtra("result", false);

                        }
                        dIntent.putExtra("attend", attendedCount);
                        startActivity(dIntent);


                        finish();
                    }
                }
                // Drops any copy still queued, so the pause ends after this single advance.
                questionHandler.removeCallbacks(nextQuestionRunnable);
            } else {
                countdownSeconds--;
                questionHandler.postDelayed(nextQuestionRunnable, 1000);
            }
        }
    };

    /**
     * The superclass call finishes the activity and the transition override sets the slide
     * animation; onDestroy then stops both countdowns.
     */
    @Override
    public void onBackPressed() {
        super.onBackPressed();
        finish();
        overridePendingTransition(R.anim.rto_left_to_right, R.anim.rto_right_to_left);
    }

    /**
     * Reads the asset "<name>.json" into one buffer sized by available() and decodes it as UTF-8;
     * it returns null when the asset cannot be opened or read.
     */
    public String readAssetJson(String name) {
        try {
            InputStream stream = getAssets().open(name + ".json");
            byte[] buffer = new byte[stream.available()];
            stream.read(buffer);
            stream.close();
            return new String(buffer, "UTF-8");
        } catch (IOException e) {
            e.printStackTrace();
            return null;
        }
    }

    /**
     * Returns a value in [0, index) because nextInt gets (index - 0) + 0. Callers pass the size of
     * the remaining list, so with 10 questions left the result is 0..9.
     */
    public int randomIndex(int index)
    {
        int min = 0;
        int randomValue = new Random().nextInt((index - min) + min) + min;
        Log.e("randam", "" + randomValue);
        return randomValue;
    }

    /**
     * Parses questionJson off the main thread and appends to questionList, then shows the first
     * question in onPostExecute on the main thread. It relies on questionJson and questionImages,
     * which onCreate sets before execute.
     */
    public class LoadQuestionsTask extends AsyncTask<Void, Void, Void> {

        @Override
        public Void doInBackground(Void... params) {
            try {
                JSONObject jsonObject = new JSONObject(questionJson);
                // Expects a top-level object whose "data" array holds objects with the keys
                // Answer, Question, Isimage, correctAnswer and an "option" array.
                JSONArray jArray = jsonObject.getJSONArray("data");
                for (int i = 0; i < jArray.length(); i++) {
                   JSONObject obj = (JSONObject) jArray.get(i);

                    QuestionBean bean = new QuestionBean();
                    bean.setAnswer(obj.getString("Answer"));
                    bean.setQuestion(obj.getString("Question"));
                    bean.setIsImage(obj.getString("Isimage"));
                    bean.setCorrectAnswer(obj.getString("correctAnswer"));
                    JSONArray array = obj.getJSONArray("option");
                    String[] str_opt = new String[array.length()];
                    for (int j = 0; j < array.length(); j++) {
                        // The cast requires every option to be a JSON string.
                        str_opt[j]= (String)array.get(j);
                    }
                    bean.setOptions(str_opt);
                    // The image is picked by array position: element 7 with Isimage "1" gets
                    // questionImages[7], so the image table must stay aligned with the asset.
                    if (obj.getString("Isimage").equalsIgnoreCase("1")) {
                        bean.setImage(questionImages[i]);
                    }

                    questionList.add(bean);
                }
            } catch (JSONException e) {
                e.printStackTrace();
                Log.e("Exception", "" + e);
            }
            return null;
        }

        @SuppressLint("WrongConstant")
        @Override
        public void onPostExecute(Void result) {
            super.onPostExecute(result);
            // Closes the loading dialog that onCreate opened.
            hideLoading();
            // With no questions parsed, nothing is shown and the countdown never starts.
            if (questionList.size() != 0) {

                currentIndex = randomIndex(questionList.size());

                QuestionBean bean = questionList.get(currentIndex);


                // Shows the localized label followed by the number, "1" for the first question.
                queNumberText.setText( queLabel +" "+questionNumber);
                questionText.setText(bean.getQuestion()
                );

                if (bean.getIsImage().equalsIgnoreCase("1")) {
                    imageLayout.setVisibility(View.VISIBLE);
                    signImage.setImageResource(bean.getImage());
                } else {
                    imageLayout.setVisibility(View.GONE);

                }

                // Each question needs at least three options; any further ones are never shown.
                option1Text.setText("A. " + bean.getOptions()[0]);
                option2Text.setText("B. " + bean.getOptions()[1]);
                option3Text.setText("C. " + bean.getOptions()[2]);


                // correctAnswer must be "0", "1" or "2" to set correctIndex; every option text is
                // painted black whatever the answer is, clearing the white used to highlight
                // answers.
                if (bean.getCorrectAnswer().equalsIgnoreCase("0")) {

                    option1Text.setTextColor(Color.BLACK);

                    correctIndex = 0;

                } else {

                    option1Text.setTextColor(Color.BLACK);

                }
                if (bean.getCorrectAnswer().equalsIgnoreCase("1")) {
                    option2Text.setTextColor(Color.BLACK);
                    correctIndex = 1;
                } else {

                    option2Text.setTextColor(Color.BLACK);
                }
                if (bean.getCorrectAnswer().equalsIgnoreCase("2")) {
                    option3Text.setTextColor(Color.BLACK);
                    correctIndex = 2;
                } else {

                    option3Text.setTextColor(Color.BLACK);
                }

                // Removing the question after reading it keeps later draws from repeating it.
                questionList.remove(currentIndex);
                // The first question's 30 seconds start now; the fade-out end restarts the timer
                // for each later one.
                timerHandler.post(examTimerRunnable);
            }

        }
    }

    /**
     * onPostExecute is delivered through the main thread, so it cannot run until onCreate returns;
     * the listeners and animations set up after execute are therefore in place before the first
     * question appears.
     */
    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.rto_activity_start_test);
        bannerLayout=findViewById(R.id.baannnerbottom);
        /*Ads*/
        if (isNetworkAvailable()) {
            loadBannerAd();
            bannerLayout.setVisibility(View.VISIBLE);
        } else {
            bannerLayout.setVisibility(View.GONE);
        }

        loadInterstitialAd();
        headerText = findViewById(R.id.id_header);

        timeLabelText=findViewById(R.id.time_txt);
        wrongLabelText=findViewById(R.id.wong_txt);
        correctLabelText=findViewById(R.id.corr_txt);
        resultLabelText=findViewById(R.id.result_txt);



        wrongAnsText=findViewById(R.id.id_wrong_ans);
        wrongAnsText.setText(""+wrongCount);

        correctAnsText=findViewById(R.id.id_correct_ans);
        correctAnsText.setText(""+rightCount);

        resultText=findViewById(R.id.id_result);
        // Starts at "0/15"; the fixed 15 matches the exam ending when questionNumber reaches 16.
        resultText.setText(""+answeredCount + "/" + 15);

        timerText=findViewById(R.id.id_timer);
        timerText.setText(""+timerSeconds);


        headerText.setText(getIntent().getStringExtra("headerData"));
        mainLayout = findViewById(R.id.mainLayout);
        option1Layout = findViewById(R.id.layoutopt1);
        option2Layout = findViewById(R.id.layoutopt2);
        option3Layout = findViewById(R.id.layoutopt3);

        imageLayout = findViewById(R.id.imgLayout);
        queNumberText = findViewById(R.id.que);
        questionText = findViewById(R.id.question);
        option1Text = findViewById(R.id.option1);
        option2Text = findViewById(R.id.option2);
        option3Text = findViewById(R.id.option3);
        signImage = findViewById(R.id.sign);




        fadeInAnimation = AnimationUtils.loadAnimation(this, R.anim.rto_fadeinfor);
        fadeOutAnimation = AnimationUtils.loadAnimation(this, R.anim.rto_fadeoutfor);
        fadeInFastAnimation = AnimationUtils.loadAnimation(this, R.anim.rto_fadeinforfast);
        // The loading dialog stays open until LoadQuestionsTask finishes.
        showLoading(this, getResources().getString(R.string.loading));
        // The "lang" extra must be present; the index into each label array follows this order:
        // english 0, gujarati 1, hindi 2, and marathi 3.
        if (getIntent().getStringExtra("lang").equalsIgnoreCase("english")) {
            questionJson = readAssetJson("english");
            queLabel = (getResources().getStringArray(R.array.que))[0];
            questionImages = QuestionImages.englishImages;


            correctLabel=getResources().getStringArray(R.array.corret_que)[0];
            wrongLabel=getResources().getStringArray(R.array.wrong_que)[0];
            resultLabel=getResources().getStringArray(R.array.result_que)[0];
            timeLabel = getResources().getStringArray(R.array.time_que)[0];


        } else if (getIntent().getStringExtra("lang").equalsIgnoreCase("gujarati")) {
            questionImages = QuestionImages.gujaratiImages;

            correctLabel=getResources().getStringArray(R.array.corret_que)[1];
            wrongLabel=getResources().getStringArray(R.array.wrong_que)[1];
            resultLabel=getResources().getStringArray(R.array.result_que)[1];
            timeLabel = getResources().getStringArray(R.array.time_que)[1];
            queLabel =  (getResources().getStringArray(R.array.que))[1];
            questionJson = readAssetJson("gujarati");

        } else if (getIntent().getStringExtra("lang").equalsIgnoreCase("hindi")) {
            questionImages = QuestionImages.hindiImages;
            correctLabel=getResources().getStringArray(R.array.corret_que)[2];
            wrongLabel=getResources().getStringArray(R.array.wrong_que)[2];
            resultLabel=getResources().getStringArray(R.array.result_que)[2];
            timeLabel = getResources().getStringArray(R.array.time_que)[2];
            queLabel = (getResources().getStringArray(R.array.que))[2];
            questionJson = readAssetJson("hindi");

        } else {
            queLabel = (getResources().getStringArray(R.array.que))[3];
            questionImages = QuestionImages.marathiImages;
            correctLabel= getResources().getStringArray(R.array.corret_que)[3];
            wrongLabel= getResources().getStringArray(R.array.wrong_que)[3];
            resultLabel= getResources().getStringArray(R.array.result_que)[3];
            timeLabel = getResources().getStringArray(R.array.time_que)[3];
            questionJson = readAssetJson("marathi");

        }
        new LoadQuestionsTask().execute();
        correctLabelText.setText(correctLabel);
        resultLabelText.setText(resultLabel);
        timeLabelText.setText(timeLabel);
        wrongLabelText.setText(wrongLabel);
        // Tap on option A. It stops the countdown, counts the question, starts the two-second
        // pause, then colours the answer: the tapped option turns green or red, and the right
        // option turns green in any case.
        option1Layout.setOnClickListener(new View.OnClickListener()
        {
            public void onClick(View v)
            {

                // Stopping the countdown first keeps a timeout from also counting this question as
                // wrong.
                timerHandler.removeCallbacks(examTimerRunnable);

                timerSeconds=30;
                attendedCount=(attendedCount+1);
                attemptCount++;
                questionNumber = (questionNumber + 1);
                countdownSeconds = 2;
                // Any pause still queued is dropped, so only one advance follows this tap.
                questionHandler.removeCallbacks(nextQuestionRunnable);
                questionHandler.post(nextQuestionRunnable); // shows the answer for 2 seconds before the next question

                // Blocks a second tap on the same question; the next question's fade-in enables
                // the options again.
                option1Layout.setClickable(false);
                option2Layout.setClickable(false);
                option3Layout.setClickable(false);
                // For example, with correctIndex 2, tapping A turns A red and raises wrongCount,
                // while the check below turns C green.
                if (correctIndex== 0)
                {


                    option1Layout.setBackgroundResource(R.drawable.rto_question_ans_border_green);
                    option1Text.setTextColor(Color.WHITE);
                    // When this animation ends, its listener checks for five wrong answers.
                    option1Layout.startAnimation(fadeInFastAnimation);
                    rightCount = (rightCount + 1);
                    answeredCount = (answeredCount + 1);
                    resultText.setText("" + answeredCount + "/" + 15);
                    correctAnsText.setText(""+rightCount);

                }
                else
                {

                    option1Text.setTextColor(Color.WHITE);
                    option1Layout.setBackgroundResource(R.drawable.rto_question_ans_border_red);

                    option1Layout.startAnimation(fadeInFastAnimation);
                    wrongCount=(wrongCount + 1);
                    wrongAnsText.setText("" + wrongCount);
                }

                if (correctIndex == 1) {

                    option2Layout.setBackgroundResource(R.drawable.rto_question_ans_border_green);
                    option2Text.setTextColor(Color.WHITE);
                    option2Layout.startAnimation(fadeInFastAnimation);
                }

                if (correctIndex == 2) {

                    option3Layout.setBackgroundResource(R.drawable.rto_question_ans_border_green);
                    option3Text.setTextColor(Color.WHITE);
                    option3Layout.startAnimation(fadeInFastAnimation);
                }
            }
        });





        // Tap on option B, handled like option A, but right only when correctIndex is 1.
        option2Layout.setOnClickListener(new View.OnClickListener()
        {
            public void onClick(View v)
            {
                attemptCount++;
                questionNumber = (questionNumber + 1);
                attendedCount=(attendedCount+1);
                timerHandler.removeCallbacks(examTimerRunnable);

                timerSeconds=30;
                countdownSeconds = 2;
                questionHandler.removeCallbacks(nextQuestionRunnable);
                questionHandler.post(nextQuestionRunnable);
                option1Layout.setClickable(false);
                option2Layout.setClickable(false);
                option3Layout.setClickable(false);

                if (correctIndex == 0) {

                    option1Layout.setBackgroundResource(R.drawable.rto_question_ans_border_green);
                    option1Text.setTextColor(Color.WHITE);
                    option1Layout.startAnimation(fadeInFastAnimation);
                }

                if (correctIndex == 1) {
                    option2Layout.setBackgroundResource(R.drawable.rto_question_ans_border_green);
                    option2Text.setTextColor(Color.WHITE);
                    option2Layout.startAnimation(fadeInFastAnimation);
                    rightCount=(rightCount + 1);
                    correctAnsText.setText("" + rightCount);
                    answeredCount = (answeredCount + 1);
                    resultText.setText("" + answeredCount + "/" + 15);

                } else {
                    option2Layout.setBackgroundResource(R.drawable.rto_question_ans_border_red);
                    option2Layout.startAnimation(fadeInFastAnimation);
                    option2Text.setTextColor(Color.WHITE);
                    wrongCount=(wrongCount + 1);
                    wrongAnsText.setText("" + wrongCount);
                }

                if (correctIndex == 2) {

                    option3Layout.setBackgroundResource(R.drawable.rto_question_ans_border_green);
                    option3Text.setTextColor(Color.WHITE);
                    option3Layout.startAnimation(fadeInFastAnimation);
                }
            }
        });

        // Tap on option C, handled like option A, but right only when correctIndex is 2; here only
        // the start of fadeInFastAnimation disables the options.
        option3Layout.setOnClickListener(new View.OnClickListener() {
            public void onClick(View v) {
                 attendedCount=(attendedCount+1);
                attemptCount++;
                questionNumber = (questionNumber + 1);
                timerHandler.removeCallbacks(examTimerRunnable);

                timerSeconds=30;

                countdownSeconds = 2;
                questionHandler.removeCallbacks(nextQuestionRunnable);
                questionHandler.post(nextQuestionRunnable);

                if (correctIndex == 0) {

                    option1Layout.setBackgroundResource(R.drawable.rto_question_ans_border_green);
                    option1Text.setTextColor(Color.WHITE);
                    option1Layout.startAnimation(fadeInFastAnimation);
                }

                if (correctIndex == 1) {
                    option2Layout.setBackgroundResource(R.drawable.rto_question_ans_border_green);
                    option2Text.setTextColor(Color.WHITE);
                    option2Layout.startAnimation(fadeInFastAnimation);
                }

                if (correctIndex == 2) {
                    option3Layout.setBackgroundResource(R.drawable.rto_question_ans_border_green);
                    option3Text.setTextColor(Color.WHITE);
                    option3Layout.startAnimation(fadeInFastAnimation);
                    rightCount=(rightCount + 1);
                    correctAnsText.setText("" + rightCount);
                    answeredCount = (answeredCount + 1);
                    resultText.setText("" + answeredCount + "/" + 15);
                } else {


                    option3Text.setTextColor(Color.WHITE);
                    option3Layout.setBackgroundResource(R.drawable.rto_question_ans_border_red);


                    option3Layout.startAnimation(fadeInFastAnimation);

                    wrongCount=(wrongCount + 1);
                    wrongAnsText.setText("" + wrongCount);
                }
            }
        });



        // fadeInFastAnimation plays on the tapped option and on the right one, so these callbacks
        // can run once or twice for a single tap.
        fadeInFastAnimation.setAnimationListener(new Animation.AnimationListener() {
            public void onAnimationStart(Animation animation) {
                // Disables the options while the answer is revealed; the fade-in of the next
                // question turns them back on.
                option1Layout.setClickable(false);
                option2Layout.setClickable(false);
                option3Layout.setClickable(false);

            }
            public void onAnimationEnd(Animation animation)
            {
                // For example, a fifth wrong tap makes wrongCount 5; a timeout reaching 5 is
                // handled in examTimerRunnable instead.
                if (wrongCount >= 5)
                {
                    if (!examFinished)
                    {
                        // With no ad ready, the result screen opens at once.
                        if(!interstitialAd.isAdLoaded())
                        {
                            examFinished = true;
                            Intent intent = new Intent(RTO_StartTestActivity.this, RTO_ExamResultActivity.class);
                            intent.putExtra("lang", getIntent().getStringExtra("lang"));
                            intent.putExtra("right", rightCount);
                            intent.putExtra("wrong", wrongCount);
                            answeredList.clear();
                            if (rightCount >= 11)
                            {
                                intent.putExtra("result", true);

                            }else {
                                intent.putExtra("result", false);

                            }
                            intent.putExtra("attend", attendedCount);
                            startActivity(intent);


                            finish();
                        }
                        else
                        {
                            // With an ad ready, a non-cancelable waiting dialog is shown and the
                            // ad step runs three seconds later.
                            showAdDialog();
                            Runnable runnable=new Runnable() {
                                @Override
                                public void run() {

                                    if (interstitialAd != null) {
                                        // The listener is set by passing a config to loadAd on an
                                        // ad that is already loaded, so the dismissal callback is
                                        // the one that opens the result screen; the ad shows when
                                        // that reload has finished. If the ad is no longer ready
                                        // while the screen stands, or the reload fails, the dialog
                                        // goes and the no-ad path above opens the result.
                                        // onInterstitialDismissed does not check examFinished, so
                                        // this path must stay the only one open when it runs.
                                        if (interstitialAd.isAdLoaded()) {

                                            interstitialAd.loadAd(interstitialAd.buildLoadAdConfig().withAdListener(new InterstitialAdListener() {
                                                @Override
                                                public void onInterstitialDisplayed(Ad ad) {

                                                }

                                                @Override
                                                public void onInterstitialDismissed(Ad ad) {
                                                      // Opens the result with the same extras as the no-ad
                                                      // path.
                                                      examFinished = true;
                                                            Intent intent = new Intent(RTO_StartTestActivity.this, RTO_ExamResultActivity.class);
                                                            intent.putExtra("lang", getIntent().getStringExtra("lang"));
                                                            intent.putExtra("right", rightCount);
                                                            intent.putExtra("wrong", wrongCount);
                                                    answeredList.clear();
                                                    if (rightCount >= 11)
                                                    {
                                                        intent.putExtra("result", true);

                                                    }else {
                                                        intent.putExtra("result", false);

                                                    }
                                                    intent.putExtra("attend", attendedCount);
                                                    startActivity(intent);


                                                    finish();
                                                }

                                                @Override
                                                public void onError(Ad ad, AdError adError) {
                                                    // Closes the waiting dialog and runs this check
                                                    // again, which now takes the no-ad branch if the ad
                                                    // is no longer loaded.
                                                    adDialog.dismiss();
                                                    onAnimationEnd(animation);
                                                }

                                                @Override
                                                public void onAdLoaded(Ad ad) {
                                                    // Closes the waiting dialog, then shows the reloaded
                                                    // ad; its dismissal opens the result.
                                                    adDialog.dismiss();
                                                    interstitialAd.show();
                                                }

                                                @Override
                                                public void onAdClicked(Ad ad) {

                                                }

                                                @Override
                                                public void onLoggingImpression(Ad ad) {

                                                }
                                            }).build());
                                        } else if (!isDestroyed()) {
                                            adDialog.dismiss();
                                            onAnimationEnd(animation);
                                        }

                                    }

                            }

                            };

                            // A new main-thread handler that holds the ad step for 3000 ms while
                            // the dialog is visible.
                            Handler bannerHandler = new Handler();

                            bannerHandler.postDelayed(runnable, 3000);



                        }


                    }

                }

            }
            @Override
            public void onAnimationRepeat(Animation animation) {
            }
        });



        // Runs as each new question fades in: the options stay disabled and lose their answer
        // colours during the animation, and are enabled when it ends.
        fadeInAnimation.setAnimationListener(new Animation.AnimationListener() {
            public void onAnimationStart(Animation animation) {

                option1Layout.setClickable(false);
                option2Layout.setClickable(false);
                option3Layout.setClickable(false);

                // Clears the green and red borders left from the previous answer.
                option1Layout.setBackgroundResource(R.drawable.rto_question_ans_border);
                option2Layout.setBackgroundResource(R.drawable.rto_question_ans_border);
                option3Layout.setBackgroundResource(R.drawable.rto_question_ans_border);

            }


            public void onAnimationEnd(Animation animation)
            {
                // This is the only place that enables the options again after a tap.
                option1Layout.setClickable(true);
                option2Layout.setClickable(true);
                option3Layout.setClickable(true);



            }

            @Override
            public void onAnimationRepeat(Animation animation) {
            }
        });

        // The end of a fade-out is where one question is swapped for the next, whether the
        // fade-out came from a tap's pause or from a timeout.
        fadeOutAnimation.setAnimationListener(new Animation.AnimationListener() {
            public void onAnimationStart(Animation animation) {
            }

            @SuppressLint("WrongConstant")
            public void onAnimationEnd(Animation animation)
            {
                // The new question's countdown restarts at 30, and any pending tick is dropped
                // first so only one timer runs.
                timerSeconds=30;
                timerHandler.removeCallbacks(examTimerRunnable);
                timerHandler.post(examTimerRunnable);
                // Nothing new is drawn once the pool is empty.
                if (questionList.size() != 0) {
                    currentIndex = randomIndex(questionList.size());

                    QuestionBean bean = questionList.get(currentIndex);

                    queNumberText.setText( queLabel +" "+questionNumber);
                    questionText.setText(bean.getQuestion());

                    if (bean.getIsImage().equalsIgnoreCase("1")) {
                        imageLayout.setVisibility(View.VISIBLE);
                        signImage.setImageResource(bean.getImage());
                    }
                    else
                    {
                        imageLayout.setVisibility(View.GONE);
                    }

                    option1Text.setText("A. " + bean.getOptions()[0]);
                    option2Text.setText("B. " + bean.getOptions()[1]);
                    option3Text.setText("C. " + bean.getOptions()[2]);


                    // Same mapping as the first question: the matching string sets correctIndex
                    // and every option text turns black again.
                    if (bean.getCorrectAnswer().equalsIgnoreCase("0"))
                    {
                        option1Text.setTextColor(Color.BLACK);

                        correctIndex = 0;

                    }
                    else
                    {


                        option1Layout.setBackgroundResource(R.drawable.rto_question_ans_border);

                        option1Text.setTextColor(Color.BLACK);

                    }
                    if (bean.getCorrectAnswer().equalsIgnoreCase("1")) {
                        option2Text.setTextColor(Color.BLACK);
                        correctIndex = 1;
                    }
                    else
                    {


                        option2Text.setTextColor(Color.BLACK);
                    }
                    if (bean.getCorrectAnswer().equalsIgnoreCase("2")) {

                        option3Text.setTextColor(Color.BLACK);
                        correctIndex = 2;
                    } else {
                        option3Text.setTextColor(Color.BLACK);
                    }

                    // The fade-in starts only after all texts and the image are set, so the new
                    // question is complete when it becomes visible.
                    mainLayout.startAnimation(fadeInAnimation);
                    questionList.remove(currentIndex);
                }
            }

            public void onAnimationRepeat(Animation animation) {
            }
        });

    }
    /**
     * Builds a non-cancelable dialog with an animated image and stores it in adDialog, so the ad
     * callbacks can close it once the ad loads or fails.
     */
    public void showAdDialog() {
        AlertDialog.Builder builder =
                new AlertDialog.Builder(this);
        builder.setCancelable(false);
        LayoutInflater inflater = getLayoutInflater();
        View view = inflater.inflate(R.layout.rto_dialog_ad, null);


        builder.setView(view);


        GifView gifView =  view.findViewById(R.id.gifView);
        gifView.setImageResource(R.mipmap.rto_ad);
        adDialog = builder.create();
        // The transparent window background leaves only the inflated layout visible.
        adDialog.getWindow().setBackgroundDrawableResource(android.R.color.transparent);
        adDialog.setCancelable(false);
        adDialog.show();
    }
    /**
     * Ad objects are destroyed before the activity goes away. Each one is checked for null because
     * the banner is created only when a network was available. The countdown and the answer pause
     * stop too, so a screen left with Back opens no result later.
     */
    @Override
    public void onDestroy() {
        timerHandler.removeCallbacks(examTimerRunnable);
        questionHandler.removeCallbacks(nextQuestionRunnable);
        if (adView != null) {
            adView.destroy();
        }

        if (interstitialAd != null) {
            interstitialAd.destroy();
        }
        super.onDestroy();
    }
}
