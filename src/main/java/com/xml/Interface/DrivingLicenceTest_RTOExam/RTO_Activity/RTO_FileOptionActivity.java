/*
 * Shows the four-option menu for one test language. It reads the "lang" extra to pick the header
 * title and the four option labels, then opens the question bank, exam preparation, test or
 * history screen, passing that same "lang" value on. A banner ad is loaded only when a network is
 * present. An interstitial is created on entry and is reloaded after each dismissal. Only the
 * start-test option goes through the interstitial: with one ready, a non-cancelable loading dialog
 * stays up for three seconds, the ad is reloaded with a listener that shows it, and the test opens
 * when the user closes it.
 */
package com.xml.Interface.DrivingLicenceTest_RTOExam.RTO_Activity;

import android.content.Context;
import android.content.Intent;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.os.Bundle;
import android.os.Handler;
import android.util.Log;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.balysv.materialripple.MaterialRippleLayout;
import com.facebook.ads.Ad;
import com.facebook.ads.AdError;
import com.facebook.ads.AdListener;
import com.facebook.ads.AdSize;
import com.facebook.ads.AdView;
import com.facebook.ads.InterstitialAd;
import com.facebook.ads.InterstitialAdListener;
import com.xml.Interface.DrivingLicenceTest_RTOExam.R;

import lal.adhish.gifprogressbar.GifView;

import androidx.appcompat.app.AlertDialog;
import unnamed.BaseActivity;

/**
 * Screen state lives in public fields: the two ad objects, the views found in onCreate, the two
 * label arrays and the dialog that showAdDialog creates and the ad callbacks dismiss.
 */
public class RTO_FileOptionActivity extends BaseActivity {

    /**
     * Each option's click handler writes a fixed tag here before it navigates.
     */
    public String lastClickedLayout;
    public InterstitialAd interstitialAd;
    public AdView bannerAdView;
    public LinearLayout bannerContainer;
    public AlertDialog loadingDialog;
    /**
     * onCreate uses languageNames index 0 for english, 1 for gujarati, 2 for hindi and 3 for any
     * other value. questionPageTitles holds the chosen language's four option labels, read at
     * indexes 0 to 3.
     */
    public String[] languageNames, questionPageTitles;
    public TextView headerTitle, questionBankLabel, prepareExamLabel, startTestLabel, resultLabel;
    public MaterialRippleLayout questionBankLayout, prepareExamLayout, startExamLayout, resultLayout;


    /**
     * The anonymous listeners and the delayed task read the ad through this accessor, so they get
     * whatever object the field holds at call time, not the one present when they were built.
     */
    public static InterstitialAd getInterstitialAd(RTO_FileOptionActivity activity) {
        return activity.interstitialAd;
    }

    /**
     * A network counts as present when an active one exists and is connected or still connecting;
     * no active network gives false.
     */
    public boolean isNetworkConnected() {
        ConnectivityManager connectivityManager = (ConnectivityManager) getSystemService(Context.CONNECTIVITY_SERVICE);
        NetworkInfo activeNetworkInfo = connectivityManager.getActiveNetworkInfo();
        return activeNetworkInfo != null && activeNetworkInfo.isConnectedOrConnecting();
    }

    /**
     * Builds a 50-dp-high banner from the banner_fb unit id and adds it to banner_container. Load
     * errors are only logged, with their message and code.
     */
    public final void loadBannerAd() {
        bannerAdView = new AdView(getApplicationContext(), getResources().getString(R.string.banner_fb), AdSize.BANNER_HEIGHT_50);
        LinearLayout adContainer = findViewById(R.id.banner_container);
        adContainer.addView(bannerAdView);
        bannerAdView.loadAd(bannerAdView.buildLoadAdConfig().withAdListener(new AdListener() {
            @Override
            public void onLoggingImpression(Ad ad) {

            }

            @Override
            public void onAdLoaded(Ad ad) {

            }

            @Override
            public void onAdClicked(Ad ad) {

            }

            @Override
            public void onError(Ad ad, AdError adError) {
                Log.e("Banner Error:: ", adError.getErrorMessage() + " " + adError.getErrorCode());
            }
        }).build());
        bannerAdView.loadAd();
    }

    /**
     * Creates the interstitial from the interstitial_fb id and starts loading it. This first
     * listener reloads after every dismissal so that a later tap can find an ad ready; errors are
     * only logged.
     */
    public final void loadInterstitialAd() {
        interstitialAd = new InterstitialAd(getApplicationContext(), getResources().getString(R.string.interstitial_fb));
        interstitialAd.loadAd(interstitialAd.buildLoadAdConfig().withAdListener(new InterstitialAdListener() {
            @Override
            public void onLoggingImpression(Ad ad) {

            }

            @Override
            public void onInterstitialDisplayed(Ad ad) {

            }

            @Override
            public void onInterstitialDismissed(Ad ad) {
                // Reloads whatever interstitial the field holds when the dismissal arrives.
                RTO_FileOptionActivity.getInterstitialAd(RTO_FileOptionActivity.this).loadAd();
            }

            @Override
            public void onAdLoaded(Ad ad) {

            }

            @Override
            public void onAdClicked(Ad ad) {

            }

            @Override
            public void onError(Ad ad, AdError adError) {
                Log.e("Interstitial Error:: ", adError.getErrorMessage() + " " + adError.getErrorCode());
            }
        }).build());
        interstitialAd.loadAd();
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.rto_activity_file_option);
        // loadBannerAd adds the banner to banner_container, while this separate baannnerbottom
        // layout is the one the network check shows or hides.
        bannerContainer = findViewById(R.id.baannnerbottom);

        if (isNetworkConnected()) {
            loadBannerAd();
            bannerContainer.setVisibility(View.VISIBLE);
        } else {
            bannerContainer.setVisibility(View.GONE);
        }

        // The interstitial is created even without a network, so openStartTest always has an
        // object to call isAdLoaded on once onCreate has run.
        loadInterstitialAd();

        questionBankLayout = findViewById(R.id.ripple_queastionbank);
        prepareExamLayout = findViewById(R.id.ripple_prepare_exam);
        startExamLayout = findViewById(R.id.ripple_start_exam);
        resultLayout = findViewById(R.id.ripple_result);
        headerTitle = findViewById(R.id.id_header);
        questionBankLabel = findViewById(R.id.txt1);
        prepareExamLabel = findViewById(R.id.txt2);
        startTestLabel = findViewById(R.id.txt3);
        resultLabel = findViewById(R.id.txt4);
        languageNames = getResources().getStringArray(R.array.Lang);

        // The launching intent must carry a "lang" extra. It is matched ignoring case, so "Hindi"
        // selects index 2, and any value other than english, gujarati or hindi falls through to
        // the marathi strings at index 3.
        if (getIntent().getStringExtra("lang").equalsIgnoreCase("english")) {
            headerTitle.setText(languageNames[0]);
            questionPageTitles = getResources().getStringArray(R.array.qustion_page_english);
        } else if (getIntent().getStringExtra("lang").equalsIgnoreCase("gujarati")) {
            headerTitle.setText(languageNames[1]);
            questionPageTitles = getResources().getStringArray(R.array.qustion_page_gujarati);
        } else if (getIntent().getStringExtra("lang").equalsIgnoreCase("hindi")) {
            headerTitle.setText(languageNames[2]);
            questionPageTitles = getResources().getStringArray(R.array.qustion_page_hindi);
        } else {
            headerTitle.setText(languageNames[3]);
            questionPageTitles = getResources().getStringArray(R.array.qustion_page_marathi);
        }
        // Each qustion_page array needs at least four entries, and their order decides which label
        // each option shows.
        questionBankLabel.setText(questionPageTitles[0]);
        prepareExamLabel.setText(questionPageTitles[1]);
        startTestLabel.setText(questionPageTitles[2]);
        resultLabel.setText(questionPageTitles[3]);

        questionBankLayout.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {

                // The question bank, prepare-exam and history options open their screens directly,
                // with no ad step.
                lastClickedLayout = "ll_queastionbank";

                openQuestionBank();

            }
        });

        prepareExamLayout.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                lastClickedLayout = "ll_prepare_exam";

                openPrepareExam();

            }
        });

        startExamLayout.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                lastClickedLayout = "ll_start_exam";

                // Only this option goes through the interstitial check in openStartTest.
                openStartTest();

            }
        });

        resultLayout.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                lastClickedLayout = "ll_result";

                openExamHistory();

            }
        });


    }


    /**
     * Sends header "0" and menu 3. The menu numbers differ by option (0, 2, 3), and the
     * prepare-exam intent sends none.
     */
    public void openExamHistory() {

        Intent intent = new Intent(this, RTO_ExamHistoryActivity.class);
        intent.putExtra("lang", getIntent().getStringExtra("lang"));
        intent.putExtra("header", "0");
        intent.putExtra("menu", 3);
        startActivity(intent);
        overridePendingTransition(R.anim.rto_right_in, R.anim.rto_left_out);

    }

    /**
     * The no-ad branch and the ad listener's dismiss callback build the same intent: lang, header
     * "0", menu 2 and the start-test label as headerData. Any change must be made in both places.
     */
    public void openStartTest() {

        if (!interstitialAd.isAdLoaded()) {

            Intent intent = new Intent(this, RTO_StartTestActivity.class);
            intent.putExtra("lang", getIntent().getStringExtra("lang"));
            intent.putExtra("header", "0");
            intent.putExtra("menu", 2);
            intent.putExtra("headerData", startTestLabel.getText());
            startActivity(intent);
            overridePendingTransition(R.anim.rto_right_in, R.anim.rto_left_out);

        } else {

            // The dialog cannot be cancelled, so it covers the screen for the whole 3000 ms delay
            // and until a load or error callback dismisses it.
            showAdDialog();
            new Handler().postDelayed(new Runnable() {
                @Override
                public void run() {

                    // The ad may have been released by onDestroy or become unready during the
                    // three-second wait. Then the dialog goes and the test opens the no-ad way, unless
                    // this screen is gone by then.
                    if (RTO_FileOptionActivity.getInterstitialAd(RTO_FileOptionActivity.this) == null || !RTO_FileOptionActivity.getInterstitialAd(RTO_FileOptionActivity.this).isAdLoaded()) {
                        if (!isDestroyed()) {
                            loadingDialog.dismiss();
                            openStartTest();
                        }
                        return;
                    }

                    InterstitialAdListener interstitialAdListener = new InterstitialAdListener() {
                        @Override
                        public void onInterstitialDisplayed(Ad ad) {
                        }

                        @Override
                        public void onInterstitialDismissed(Ad ad) {
                            // Runs when the user closes the shown ad. The dialog was already
                            // dismissed in onAdLoaded, so this callback only opens the test.
                            Intent intent = new Intent(getApplicationContext(), RTO_StartTestActivity.class);
                            intent.putExtra("lang", getIntent().getStringExtra("lang"));
                            intent.putExtra("header", "0");
                            intent.putExtra("menu", 2);
                            intent.putExtra("headerData", startTestLabel.getText());
                            startActivity(intent);
                            overridePendingTransition(R.anim.rto_right_in, R.anim.rto_left_out);
                        }

                        @Override
                        public void onError(Ad ad, AdError adError) {
                            // On a reload error the dialog goes and openStartTest runs again,
                            // repeating the isAdLoaded check. If the ad now reports not loaded,
                            // the test opens at once; otherwise the dialog shows again for another
                            // 3000 ms.
                            loadingDialog.dismiss();
                            openStartTest();
                        }

                        @Override
                        public void onAdLoaded(Ad ad) {
                            // The dialog is closed first, then the freshly reloaded ad is shown
                            // through the accessor.
                            loadingDialog.dismiss();
                            RTO_FileOptionActivity.getInterstitialAd(RTO_FileOptionActivity.this).show();
                        }

                        @Override
                        public void onAdClicked(Ad ad) {
                        }

                        @Override
                        public void onLoggingImpression(Ad ad) {
                        }
                    };

                    // Calling loadAd again swaps in a listener whose load callback shows the ad and
                    // whose dismiss callback opens the test. The listener from loadInterstitialAd,
                    // which reloads after dismissal, is no longer the one called.
                    RTO_FileOptionActivity.getInterstitialAd(RTO_FileOptionActivity.this).loadAd(
                            RTO_FileOptionActivity.getInterstitialAd(RTO_FileOptionActivity.this).buildLoadAdConfig()
                                    .withAdListener(interstitialAdListener)
                                    .build());

                }

            }, 3000);
        }
    }

    /**
     * Builds the intent from the application context and passes only lang and menu 0, with no
     * header extras.
     */
    public void openQuestionBank() {
        Intent intent = new Intent(getApplicationContext(), RTO_QuestionFileActivity.class);
        intent.putExtra("lang", getIntent().getStringExtra("lang"));
        intent.putExtra("menu", 0);

        startActivity(intent);
        overridePendingTransition(R.anim.rto_right_in, R.anim.rto_left_out);
    }

    public void openPrepareExam() {

        // The prepare-exam label text is sent as headerData, so the chosen language's wording goes
        // to the next screen.
        Intent intent = new Intent(this, RTO_PrepareExamFileActivity.class);
        intent.putExtra("lang", getIntent().getStringExtra("lang"));
        intent.putExtra("header", "0");
        intent.putExtra("headerData", prepareExamLabel.getText());
        startActivity(intent);
        overridePendingTransition(R.anim.rto_right_in, R.anim.rto_left_out);

    }

    /**
     * Each call inflates a new dialog and stores it in loadingDialog, which the ad callbacks
     * dismiss. Both the builder and the dialog are set non-cancelable, so back presses and outside
     * taps cannot close it. The transparent window background leaves only the inflated GIF layout
     * visible.
     */
    public void showAdDialog() {
        AlertDialog.Builder builder = new AlertDialog.Builder(this);
        View view = getLayoutInflater().inflate(R.layout.rto_dialog_ad, null);
        builder.setView(view);
        builder.setCancelable(false);
        GifView gifView = view.findViewById(R.id.gifView);
        gifView.setImageResource(R.mipmap.rto_ad);
        loadingDialog = builder.create();
        loadingDialog.getWindow().setBackgroundDrawableResource(android.R.color.transparent);
        loadingDialog.setCancelable(false);
        loadingDialog.show();
    }


    @Override
    public void onBackPressed() {
        // After the default back handling, finish is called explicitly and the left-to-right
        // animations replace the default exit transition.
        super.onBackPressed();
        finish();
        overridePendingTransition(R.anim.rto_left_to_right, R.anim.rto_right_to_left);
    }

    @Override
    public void onDestroy() {
        // Both ads are released before super.onDestroy. The null check on the banner covers a
        // launch with no network, when loadBannerAd never ran.
        if (bannerAdView != null) bannerAdView.destroy();
        if (interstitialAd != null) interstitialAd.destroy();
        super.onDestroy();
    }
}
