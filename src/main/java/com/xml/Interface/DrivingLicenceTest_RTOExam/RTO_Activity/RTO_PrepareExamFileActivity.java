/*
 * Runs through one language's question bank as a guided walk, showing each question with its
 * correct option already highlighted and moving on whenever any option is tapped. onCreate picks
 * the JSON asset, the counter label and the sign-image table from the "lang" extra, then starts
 * QuestionLoadTask. That task parses the questions off the main thread and draws the first one in
 * onPostExecute. Each tap raises questionIndex and questionNumber, locks the three options and
 * fades the screen out. The fade-out end draws the next question, or finishes after the last, and
 * fades back in. The fade-in end unlocks the options, so taps and animations must alternate in
 * that order.
 */
package com.xml.Interface.DrivingLicenceTest_RTOExam.RTO_Activity;

import android.annotation.SuppressLint;
import android.content.Context;
import android.graphics.Color;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.os.AsyncTask;
import android.os.Bundle;
import android.util.Log;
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
import com.xml.Interface.DrivingLicenceTest_RTOExam.R;

import java.io.IOException;
import java.io.InputStream;
import java.util.ArrayList;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

import unnamed.BaseActivity;
import unnamed.QuestionBean;
import unnamed.QuestionImages;

public class RTO_PrepareExamFileActivity extends BaseActivity {

    public TextView headerText, questionCounterText, questionText, option1Text, option2Text, option3Text;
    public LinearLayout option1Layout, option2Layout, option3Layout, mainLayout, imageLayout, bannerBottomLayout;
    /**
     * questionNumber is the 1-based counter shown to the user and questionIndex the 0-based
     * position in questions, so every tap moves both together and they stay one apart;
     * correctIndex holds 0 to 2 for the option highlighted on screen.
     */
    public int questionNumber = 1, correctIndex;
    public String questionLabel, questionJson;
    public ArrayList<QuestionBean> questions = new ArrayList<>();
    public Animation fadeInAnimation, fadeOutAnimation;
    /**
     * Indexed by questionIndex, so each entry must sit at the same position as its question in the
     * JSON "data" array.
     */
    public int[] answerImages;
    public int questionIndex = 0;
    public ImageView signImage;
    public AdView bannerAdView;

    /**
     * Returns true only when an active network exists and is connected or connecting; with no
     * active network the null check gives false.
     */
    public boolean isNetworkConnected() {
        ConnectivityManager cm = (ConnectivityManager) getSystemService(Context.CONNECTIVITY_SERVICE);
        NetworkInfo activeNetwork = cm.getActiveNetworkInfo();
        return activeNetwork != null && activeNetwork.isConnectedOrConnecting();
    }

    /**
     * Builds a 50-dp banner whose placement ID comes from the banner_fb string and puts it in
     * banner_container; the listener only logs failed loads, and the other callbacks do nothing.
     */
    public final void loadBannerAd() {
        bannerAdView = new AdView(getApplicationContext(), getResources().getString(R.string.banner_fb), AdSize.BANNER_HEIGHT_50);
        LinearLayout adContainer = findViewById(R.id.banner_container);
        adContainer.addView(bannerAdView);
        AdListener adListener = new AdListener() {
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
        };
        AdView.AdViewLoadConfig loadAdConfig = bannerAdView.buildLoadAdConfig()
                .withAdListener(adListener)
                .build();
        bannerAdView.loadAd(loadAdConfig);
        bannerAdView.loadAd();
    }

    /**
     * Opens the asset named fileName plus ".json" and decodes its bytes as UTF-8, so "hindi" reads
     * hindi.json. The buffer is sized from available(). An IOException is printed and gives null.
     */
    public String readAssetFile(String fileName) {
        String json = null;
        try {
            InputStream is = getAssets().open(fileName + ".json");
            int size = is.available();
            byte[] buffer = new byte[size];
            is.read(buffer);
            is.close();
            json = new String(buffer, "UTF-8");

        } catch (IOException ex) {
            ex.printStackTrace();
            return null;
        }
        return json;
    }

    /**
     * After the default back handling, this closes the screen and plays the rto_left_to_right /
     * rto_right_to_left transition instead of the default one.
     */
    @Override
    public void onBackPressed() {
        super.onBackPressed();
        finish();
        overridePendingTransition(R.anim.rto_left_to_right, R.anim.rto_right_to_left);
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.rto_activity_prepare_exam_file);
        bannerBottomLayout = findViewById(R.id.baannnerbottom);

        // The banner is requested only when a network is present; otherwise the bottom strip is
        // hidden so it leaves no blank space.
        if (isNetworkConnected()) {
            loadBannerAd();
            bannerBottomLayout.setVisibility(View.VISIBLE);
        } else {
            bannerBottomLayout.setVisibility(View.GONE);
        }

        headerText = findViewById(R.id.id_header);
        mainLayout = findViewById(R.id.mainLayout);
        option1Layout = findViewById(R.id.layoutopt1);
        option2Layout = findViewById(R.id.layoutopt2);
        option3Layout = findViewById(R.id.layoutopt3);
        imageLayout = findViewById(R.id.imgLayout);
        questionCounterText = findViewById(R.id.que);
        questionText = findViewById(R.id.question);
        option1Text = findViewById(R.id.option1);
        option2Text = findViewById(R.id.option2);
        option3Text = findViewById(R.id.option3);
        signImage = findViewById(R.id.sign);
        fadeInAnimation = AnimationUtils.loadAnimation(this, R.anim.rto_fadeinfor);
        fadeOutAnimation = AnimationUtils.loadAnimation(this, R.anim.rto_fadeoutfor);
        headerText.setText(getIntent().getStringExtra("headerData"));
        // The loading indicator stays up until QuestionLoadTask.onPostExecute calls hideLoading.
        showLoading(this, getResources().getString(R.string.loading));
        // Matching ignores case, so "Hindi" matches "hindi". The label index in R.array.que is 0
        // for english, 1 for gujarati, 2 for hindi and 3 for marathi. Any other value falls
        // through to marathi.
        if (getIntent().getStringExtra("lang").equalsIgnoreCase("english")) {
            questionJson = readAssetFile("english");
            questionLabel = getResources().getStringArray(R.array.que)[0];
            answerImages = QuestionImages.englishImages;
        } else if (getIntent().getStringExtra("lang").equalsIgnoreCase("gujarati")) {
            answerImages = QuestionImages.gujaratiImages;
            questionLabel = getResources().getStringArray(R.array.que)[1];
            questionJson = readAssetFile("gujarati");
        } else if (getIntent().getStringExtra("lang").equalsIgnoreCase("hindi")) {
            answerImages = QuestionImages.hindiImages;
            questionLabel = getResources().getStringArray(R.array.que)[2];
            questionJson = readAssetFile("hindi");
        } else {
            questionLabel = getResources().getStringArray(R.array.que)[3];
            answerImages = QuestionImages.marathiImages;
            questionJson = readAssetFile("marathi");
        }
        // The task reads questionJson, so the language branch above must run before this line.
        new QuestionLoadTask().execute();


        // All three option listeners do the same thing, so the tapped option is not recorded.
        // Locking all options at once stops a second tap during the fade from skipping a question.
        option1Layout.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                questionIndex++;
                questionNumber++;
                // The next question is not drawn here; that happens when fadeOutAnimation ends.
                mainLayout.startAnimation(fadeOutAnimation);
                option1Layout.setClickable(false);
                option2Layout.setClickable(false);
                option3Layout.setClickable(false);
            }
        });

        option2Layout.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                questionIndex++;
                questionNumber++;
                mainLayout.startAnimation(fadeOutAnimation);
                option1Layout.setClickable(false);
                option2Layout.setClickable(false);
                option3Layout.setClickable(false);
            }
        });

        option3Layout.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                questionIndex++;
                questionNumber++;
                mainLayout.startAnimation(fadeOutAnimation);
                option1Layout.setClickable(false);
                option2Layout.setClickable(false);
                option3Layout.setClickable(false);
            }
        });

        // The unlock happens only at the end of the fade-in, which closes the lock window that the
        // option taps open.
        fadeInAnimation.setAnimationListener(new Animation.AnimationListener() {
            @Override
            public void onAnimationStart(Animation animation) {

            }

            @Override
            public void onAnimationEnd(Animation animation) {
                option1Layout.setClickable(true);
                option2Layout.setClickable(true);
                option3Layout.setClickable(true);
            }

            @Override
            public void onAnimationRepeat(Animation animation) {

            }
        });

        fadeOutAnimation.setAnimationListener(new Animation.AnimationListener() {
            @Override
            public void onAnimationStart(Animation animation) {

            }

            @SuppressLint("WrongConstant")
            @Override
            public void onAnimationEnd(Animation animation) {
                // With no parsed questions there is nothing to draw and the options stay locked.
                // Once the last question has been tapped past, questionIndex equals the list size
                // and the screen closes: with 10 questions, the tenth tap makes questionIndex 10,
                // so finish runs.
                if (questions.size() == 0)
                    return;
                else if (questionIndex == questions.size())
                    finish();
                else {
                    // After the first tap, questionIndex is 1 and questionNumber is 2, so this
                    // shows the second item under the counter questionLabel + " 2".
                    QuestionBean item = questions.get(questionIndex);
                    questionCounterText.setText(questionLabel + " " + questionNumber);
                    questionText.setText(item.getQuestion());
                    // An Isimage value of "1" shows the sign from answerImages at the same index;
                    // any other value hides the image area.
                    if (item.getIsImage().equalsIgnoreCase("1")) {
                        imageLayout.setVisibility(View.VISIBLE);
                        signImage.setImageResource(answerImages[questionIndex]);
                    } else
                        imageLayout.setVisibility(View.GONE);
                    // Each question is expected to carry at least three options, shown with the
                    // prefixes A., B. and C.
                    option1Text.setText("A. " + item.getOptions()[0]);
                    option2Text.setText("B. " + item.getOptions()[1]);
                    option3Text.setText("C. " + item.getOptions()[2]);
                    // Exactly one of the three checks below can match "0", "1" or "2". The
                    // matching option gets rto_question_ans_border2 with white text, and the
                    // others are reset to rto_question_ans_border with black text, because the
                    // same layouts are reused for every question. If none matches, all three look
                    // plain and correctIndex keeps its earlier value.
                    if (item.getCorrectAnswer().equalsIgnoreCase("0")) {
                        option1Layout.setBackgroundResource(R.drawable.rto_question_ans_border2);
                        option1Text.setTextColor(Color.WHITE);
                        correctIndex = 0;
                    } else {
                        option1Layout.setBackgroundResource(R.drawable.rto_question_ans_border);
                        option1Text.setTextColor(Color.BLACK);
                    }
                    if (item.getCorrectAnswer().equalsIgnoreCase("1")) {
                        option2Layout.setBackgroundResource(R.drawable.rto_question_ans_border2);
                        option2Text.setTextColor(Color.WHITE);
                        correctIndex = 1;
                    } else {
                        option2Layout.setBackgroundResource(R.drawable.rto_question_ans_border);
                        option2Text.setTextColor(Color.BLACK);
                    }
                    if (item.getCorrectAnswer().equalsIgnoreCase("2")) {
                        option3Text.setTextColor(Color.WHITE);
                        correctIndex = 2;
                        option3Layout.setBackgroundResource(R.drawable.rto_question_ans_border2);
                    } else {
                        option3Layout.setBackgroundResource(R.drawable.rto_question_ans_border);
                        option3Text.setTextColor(Color.BLACK);
                    }
                    // The fade-in end handler unlocks the options for this question.
                    mainLayout.startAnimation(fadeInAnimation);
                }
            }

            @Override
            public void onAnimationRepeat(Animation animation) {

            }
        });
    }

    /**
     * Parses questionJson's "data" array into QuestionBean items appended to questions. Each
     * element supplies the strings Answer, Question, Isimage and correctAnswer plus an "option"
     * array. A JSONException is printed and stops the loop, keeping any items already added.
     */
    public class QuestionLoadTask extends AsyncTask<Void, Void, Void> {
        @Override
        public Void doInBackground(Void... voids) {
            try {
                JSONObject obj = new JSONObject(questionJson);
                JSONArray array = obj.getJSONArray("data");
                for (int i = 0; i < array.length(); i++) {
                    JSONObject item = (JSONObject) array.get(i);
                    QuestionBean questionItem = new QuestionBean();
                    questionItem.setAnswer(item.getString("Answer"));
                    questionItem.setQuestion(item.getString("Question"));
                    questionItem.setIsImage(item.getString("Isimage"));
                    questionItem.setCorrectAnswer(item.getString("correctAnswer"));
                    JSONArray arrayOptions = item.getJSONArray("option");
                    String[] options = new String[arrayOptions.length()];
                    for (int j = 0; j < arrayOptions.length(); j++) {
                        // Each option entry must be a JSON string for this cast to succeed.
                        options[j] = (String) arrayOptions.get(j);
                    }
                    questionItem.setOptions(options);
                    questions.add(questionItem);
                }
            } catch (JSONException e) {
                e.printStackTrace();
            }
            return null;
        }

        /**
         * Runs on the main thread after parsing, hides the loader and draws the question at
         * questionIndex (0 at this point) the same way the fade-out handler does, but without an
         * animation. The options start out clickable, so no unlock is needed.
         */
        @Override
        public void onPostExecute(Void aVoid) {
            super.onPostExecute(aVoid);
            hideLoading();
            if (questions.size() == 0)
                return;
            else {
                QuestionBean item = questions.get(questionIndex);
                questionCounterText.setText(questionLabel + " " + questionNumber);
                questionText.setText(item.getQuestion());
                if (item.getIsImage().equalsIgnoreCase("1")) {
                    imageLayout.setVisibility(View.VISIBLE);
                    signImage.setImageResource(answerImages[questionIndex]);
                } else
                    imageLayout.setVisibility(View.GONE);
                option1Text.setText("A. " + item.getOptions()[0]);
                option2Text.setText("B. " + item.getOptions()[1]);
                option3Text.setText("C. " + item.getOptions()[2]);
                if (item.getCorrectAnswer().equalsIgnoreCase("0")) {
                    option1Layout.setBackgroundResource(R.drawable.rto_question_ans_border2);
                    option1Text.setTextColor(Color.WHITE);
                    correctIndex = 0;
                } else {
                    option1Layout.setBackgroundResource(R.drawable.rto_question_ans_border);
                    option1Text.setTextColor(Color.BLACK);
                }
                if (item.getCorrectAnswer().equalsIgnoreCase("1")) {
                    option2Layout.setBackgroundResource(R.drawable.rto_question_ans_border2);
                    option2Text.setTextColor(Color.WHITE);
                    correctIndex = 1;
                } else {
                    option2Layout.setBackgroundResource(R.drawable.rto_question_ans_border);
                    option2Text.setTextColor(Color.BLACK);
                }
                if (item.getCorrectAnswer().equalsIgnoreCase("2")) {
                    option3Text.setTextColor(Color.WHITE);
                    correctIndex = 2;
                    option3Layout.setBackgroundResource(R.drawable.rto_question_ans_border2);
                } else {
                    option3Layout.setBackgroundResource(R.drawable.rto_question_ans_border);
                    option3Text.setTextColor(Color.BLACK);
                }
            }
        }
    }

    /**
     * The banner exists only if a network was present in onCreate, hence the null check before
     * releasing it.
     */
    @Override
    public void onDestroy() {
        if (bannerAdView != null)
            bannerAdView.destroy();
        super.onDestroy();
    }
}
