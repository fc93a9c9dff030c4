/*
 * Lets the user pick an exam language and opens RTO_FileOptionActivity with that choice in the
 * "lang" extra. onCreate adds a banner when a network exists, always starts loading an
 * interstitial, then finds the four language rows and the back arrow and wires their clicks.
 * Hindi, Gujarati and Marathi open the next screen at once. English, when an interstitial is
 * loaded, first shows a non-cancelable loading dialog, waits, reloads the ad, and navigates only
 * after the ad is closed or the reload fails. onDestroy releases both ads.
 */
package com.xml.Interface.DrivingLicenceTest_RTOExam.RTO_Activity;

import android.content.Intent;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.os.Bundle;
import android.os.Handler;
import android.util.Log;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;

import com.balysv.materialripple.MaterialRippleLayout;
import com.facebook.ads.Ad;
import com.facebook.ads.AdError;
import com.facebook.ads.AdListener;
import com.facebook.ads.AdSize;
import com.facebook.ads.AdView;
import com.facebook.ads.InterstitialAdListener;
import com.xml.Interface.DrivingLicenceTest_RTOExam.R;

import lal.adhish.gifprogressbar.GifView;

import androidx.appcompat.app.AlertDialog;
import unnamed.BaseActivity;

public class RTO_ExamLanguageActivity extends BaseActivity {
    /**
     * showAdDialog sets this, and the delayed callback and the ad listener dismiss it; each
     * showAdDialog call replaces it with a new dialog.
     */
    public AlertDialog adDialog;
    public LinearLayout bottomBanner;
    public MaterialRippleLayout englishRipple;
    public MaterialRippleLayout hindiRipple;
    public MaterialRippleLayout gujaratiRipple;
    public MaterialRippleLayout marathiRipple;
    public ImageView backArrow;
    public AdView bannerAd;
    /**
     * loadInterstitialAd creates this from onCreate, before the listeners are set, so it is
     * non-null when any click runs.
     */
    public com.facebook.ads.InterstitialAd interstitialAd;


    /**
     * True only when an active network exists and is connected or connecting; a null from
     * getActiveNetworkInfo gives false.
     */
    public boolean isNetworkAvailable() {

        ConnectivityManager connectivityManager
                = (ConnectivityManager) getSystemService(CONNECTIVITY_SERVICE);
        NetworkInfo activeNetworkInfo = connectivityManager.getActiveNetworkInfo();
        return activeNetworkInfo != null && activeNetworkInfo.isConnectedOrConnecting();
    }

    /**
     * Builds a 50-dp-high banner from the banner_fb placement, adds it to banner_container and
     * loads it, logging only errors. It must run after setContentView, since it looks up the
     * container.
     */
    public final void loadBannerAd() {

        bannerAd = new AdView(getApplicationContext(), getResources().getString(R.string.banner_fb), AdSize.BANNER_HEIGHT_50);
        LinearLayout adContainer = findViewById(R.id.banner_container);
        adContainer.addView(bannerAd);
        AdView.AdViewLoadConfig loadAdConfig = bannerAd.buildLoadAdConfig().withAdListener(new AdListener() {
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
        }).build();
        bannerAd.loadAd(loadAdConfig);
        bannerAd.loadAd();
    }
    /**
     * Creates the interstitial from the interstitial_fb placement and loads it with a listener
     * that logs errors and starts a new load when the ad is dismissed, so another ad can be ready
     * for a later English click.
     */
    public final void loadInterstitialAd() {

        interstitialAd = new com.facebook.ads.InterstitialAd(getApplicationContext(),
                getResources().getString(R.string.interstitial_fb));
        interstitialAd.loadAd(interstitialAd.buildLoadAdConfig().withAdListener(new InterstitialAdListener() {
            @Override
            public void onError(Ad ad, AdError adError) {
                Log.e("Interstitial Error:: ", adError.getErrorMessage() + " " + adError.getErrorCode());
            }

            @Override
            public void onInterstitialDismissed(Ad ad) {
                interstitialAd.loadAd();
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

            @Override
            public void onInterstitialDisplayed(Ad ad) {

            }
        }).build());
        interstitialAd.loadAd();
    }

    /**
     * Must run before setClickListeners, which attaches listeners to these fields and would
     * otherwise hit null.
     */
    public final void initViews() {
        this.englishRipple = findViewById(R.id.ripple_english);
        this.hindiRipple = findViewById(R.id.ripple_hindi);
        this.gujaratiRipple = findViewById(R.id.ripple_gujarati);
        this.marathiRipple = findViewById(R.id.ripple_marathi);
        this.backArrow = findViewById(R.id.img_left_arrow);
    }

    public final void setClickListeners() {
        // One Intent is shared by all four rows, and each click overwrites the "lang" extra before
        // starting, so the language sent is always the one just clicked.
        final Intent intent = new Intent(this, RTO_FileOptionActivity.class);
        this.englishRipple.setOnClickListener(new View.OnClickListener() {
            public void onClick(View view) {
                // Only the English row checks for an ad; when none is loaded, the else branch
                // navigates right away.
                if(interstitialAd.isAdLoaded())
                {
                    // Show the loading dialog for a moment before the interstitial appears
                    showAdDialog();
                    // Shows the loading dialog for 3000 ms, then checks the ad again, since it may
                    // no longer be loaded after the delay; then the dialog goes and the language
                    // menu opens at once, unless the screen is gone by then.
                    new Handler().postDelayed(new Runnable() {
                        @Override
                        public void run() {
                            if (interstitialAd != null && interstitialAd.isAdLoaded()) {
                                // On this path, navigation happens only in the dismiss callback
                                // below, after the user closes the ad, or when the reload fails.
                                interstitialAd.loadAd(interstitialAd.buildLoadAdConfig().withAdListener(new InterstitialAdListener() {
                                    // On a failed reload the click handler runs again and
                                    // re-checks isAdLoaded: if the ad still reports loaded, the
                                    // dialog and the 3000 ms wait repeat; otherwise it navigates
                                    // directly.
                                    @Override
                                    public void onError(Ad ad, AdError adError) {
                                        adDialog.dismiss();
                                        onClick(view);
                                    }

                                    @Override
                                    public void onAdLoaded(Ad ad) {
                                        // The reload that sets this listener must finish before
                                        // the ad can show. Dismisses the loading dialog before
                                        // showing the ad so it is not left over the screen.
                                        adDialog.dismiss();
                                        interstitialAd.show();
                                    }

                                    @Override
                                    public void onAdClicked(Ad ad) {

                                    }

                                    @Override
                                    public void onLoggingImpression(Ad ad) {

                                    }

                                    @Override
                                    public void onInterstitialDisplayed(Ad ad) {

                                    }

                                    // Navigation for the ad path happens here, after the user
                                    // closes the ad, with the same extra and animation as the
                                    // no-ad branch.
                                    @Override
                                    public void onInterstitialDismissed(Ad ad) {
                                        intent.putExtra("lang", "english");
                                        startActivity(intent);
                                        overridePendingTransition(R.anim.rto_right_in, R.anim.rto_left_out);
                                    }
                                }).build());
                            } else if (!isDestroyed()) {
                                // With no ad ready, the click goes the no-ad way below.
                                adDialog.dismiss();
                                onClick(view);
                            }
                        }
                    }, 3000);
                }
                else
                {
                    intent.putExtra("lang", "english");
                    startActivity(intent);
                    overridePendingTransition(R.anim.rto_right_in, R.anim.rto_left_out);
                }
            }
        });
        // Hindi, Gujarati and Marathi skip the ad check and open the next screen at once.
        this.hindiRipple.setOnClickListener(new View.OnClickListener() {
            public void onClick(View view) {
                intent.putExtra("lang", "hindi");
                startActivity(intent);
                overridePendingTransition(R.anim.rto_right_in, R.anim.rto_left_out);
            }
        });
        this.gujaratiRipple.setOnClickListener(new View.OnClickListener() {
            public void onClick(View view) {
                intent.putExtra("lang", "gujarati");
                startActivity(intent);
                overridePendingTransition(R.anim.rto_right_in, R.anim.rto_left_out);
            }
        });
        this.marathiRipple.setOnClickListener(new View.OnClickListener() {
            public void onClick(View view) {
                intent.putExtra("lang", "marathi");
                startActivity(intent);
                overridePendingTransition(R.anim.rto_right_in, R.anim.rto_left_out);
            }
        });
        // onBackPressed already finishes and sets its own animations; this second
        // overridePendingTransition call then requests a different pair.
        this.backArrow.setOnClickListener(new View.OnClickListener() {
            public void onClick(View view) {
                RTO_ExamLanguageActivity.this.onBackPressed();
                RTO_ExamLanguageActivity.this.overridePendingTransition(R.anim.rto_right_in, R.anim.rto_left_out);
            }
        });
    }

    /**
     * Finishes this screen and plays the left-to-right exit animation in place of the default one.
     */
    public void onBackPressed() {
        super.onBackPressed();
        finish();
        overridePendingTransition(R.anim.rto_left_to_right, R.anim.rto_right_to_left);
    }

    /**
     * The layout must be set before the banner and view lookups, since both use findViewById.
     * Unlike the banner, the interstitial is loaded whether or not a network was found.
     */
    public void onCreate( Bundle bundle) {
        super.onCreate(bundle);
        setContentView(R.layout.rto_activity_exam_language);
        bottomBanner = findViewById(R.id.baannnerbottom);
        if (isNetworkAvailable()) {
            loadBannerAd();
            bottomBanner.setVisibility(View.VISIBLE);
        }
        else {
            bottomBanner.setVisibility(View.GONE);
        }
        loadInterstitialAd();
        initViews();
        setClickListeners();
    }

    /**
     * Releases the banner, which exists only when a network was found, and the interstitial, which
     * every onCreate creates.
     */
    @Override
    public void onDestroy() {
        if (bannerAd != null) {
            bannerAd.destroy();
        }
        if (interstitialAd != null) {
            interstitialAd.destroy();
        }
        super.onDestroy();
    }
    /**
     * Builds a dialog showing the rto_ad GIF on a transparent window. It is non-cancelable, so
     * back presses and outside taps do not close it, and it stays until the English click flow
     * dismisses it through adDialog.
     */
    public void showAdDialog() {
        AlertDialog.Builder builder = new AlertDialog.Builder(this);
        View layout = getLayoutInflater().inflate(R.layout.rto_dialog_ad, null);
        builder.setView(layout);
        builder.setCancelable(false);
        GifView gView = layout.findViewById(R.id.gifView);
        gView.setImageResource(R.mipmap.rto_ad);
        adDialog = builder.create();
        adDialog.getWindow().setBackgroundDrawableResource(android.R.color.transparent);
        adDialog.setCancelable(false);
        adDialog.show();
    }
}
