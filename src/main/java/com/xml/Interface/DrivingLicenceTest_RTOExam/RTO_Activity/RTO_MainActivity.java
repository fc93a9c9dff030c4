/*
 * Runs the home screen. Four tiles open the RTO information, exam language, RTO rules and
 * information screens, and only the exam tile goes through an interstitial ad. With a network
 * present on entry, a native ad is requested and drawn into native_ad_container when it arrives,
 * and the bottom layout is shown; otherwise that layout is hidden. The interstitial is created on
 * entry and, under its first listener, is reloaded after each dismissal. An exam tap with an ad
 * ready shows a non-cancelable dialog for three seconds, then reloads the ad under a listener that
 * shows it and opens the language screen when the user closes it.
 */
package com.xml.Interface.DrivingLicenceTest_RTOExam.RTO_Activity;

import android.content.Context;
import android.content.Intent;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.os.Bundle;
import android.os.Handler;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.Toast;

import com.balysv.materialripple.MaterialRippleLayout;
import com.facebook.ads.Ad;
import com.facebook.ads.AdError;
import com.facebook.ads.AdOptionsView;
import com.facebook.ads.InterstitialAd;
import com.facebook.ads.InterstitialAdListener;
import com.facebook.ads.MediaView;
import com.facebook.ads.NativeAd;
import com.facebook.ads.NativeAdLayout;
import com.facebook.ads.NativeAdListener;
import com.xml.Interface.DrivingLicenceTest_RTOExam.R;

import java.util.ArrayList;
import java.util.List;

import lal.adhish.gifprogressbar.GifView;

import androidx.appcompat.app.AlertDialog;
import unnamed.BaseActivity;

/**
 * The ad objects, native ad views, tiles and loading dialog are public fields. The static
 * accessors below read and write them for the anonymous listeners.
 */
public class RTO_MainActivity extends BaseActivity {

    public InterstitialAd interstitialAd;
    public LinearLayout bottomLayout;
    public NativeAd nativeAd;
    public NativeAdLayout nativeAdContainer;
    public LinearLayout nativeAdView;
    public MaterialRippleLayout rtoInfoLayout, examLayout, rtoRulesLayout, nearSchoolLayout;
    public AlertDialog loadingDialog;
    /**
     * Becomes true on the first back press and is not cleared anywhere here, so every later press
     * leaves the screen, however much later it comes.
     */
    public boolean exitPressed = false;

    /**
     * Returns the field's value at call time, so listener code sees the current ad rather than one
     * captured when the listener was built.
     */
    public static InterstitialAd getInterstitialAd(RTO_MainActivity rtoMainActivity) {
        return rtoMainActivity.interstitialAd;
    }

    /**
     * onAdLoaded compares this value with the callback's ad to skip callbacks that belong to any
     * other request.
     */
    public static NativeAd getNativeAd(RTO_MainActivity rtoMainActivity) {
        return rtoMainActivity.nativeAd;
    }

    public static NativeAdLayout getNativeAdContainer(RTO_MainActivity rtoMainActivity) {
        return rtoMainActivity.nativeAdContainer;
    }

    /**
     * These setters assign the field and return the same layout, so a caller can assign and use it
     * in one expression.
     */
    public static NativeAdLayout setNativeAdContainer(RTO_MainActivity rtoMainActivity, NativeAdLayout nativeAdLayout) {
        rtoMainActivity.nativeAdContainer = nativeAdLayout;
        return nativeAdLayout;
    }

    public static LinearLayout getNativeAdView(RTO_MainActivity rtoMainActivity) {
        return rtoMainActivity.nativeAdView;
    }

    public static LinearLayout setNativeAdView(RTO_MainActivity rtoMainActivity, LinearLayout linearLayout) {
        rtoMainActivity.nativeAdView = linearLayout;
        return linearLayout;
    }

    /**
     * True only when an active network exists and is connected or connecting; missing active
     * network info means false.
     */
    public boolean isNetworkConnected() {
        ConnectivityManager connectivityManager = (ConnectivityManager) getSystemService(Context.CONNECTIVITY_SERVICE);
        NetworkInfo activeNetworkInfo = connectivityManager.getActiveNetworkInfo();
        return activeNetworkInfo != null && activeNetworkInfo.isConnectedOrConnecting();
    }

    /**
     * Creates the interstitial from interstitial_fb and starts loading it. This listener reloads
     * after every dismissal and only logs errors, until the exam tile swaps in another listener.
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
                // Reloads whatever ad the field holds at dismissal time, so one is ready for the
                // next exam tap.
                RTO_MainActivity.getInterstitialAd(RTO_MainActivity.this).loadAd();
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

    /**
     * With a network present, builds a native ad and draws it when it loads; with none, it hides
     * native_ad_container instead. The nativeAdLayout found here is also the one later passed to
     * AdOptionsView.
     */
    public final void loadNativeAd() {
        final NativeAdLayout nativeAdLayout = findViewById(R.id.native_ad_container);
        if (isNetworkConnected()) {
            // The native ad uses the activity as its context, while the interstitial gets the
            // application context.
            nativeAd = new NativeAd(RTO_MainActivity.this, getResources().getString(R.string.native_fb));
            NativeAdListener nativeAdListener = new NativeAdListener() {
                @Override
                public void onMediaDownloaded(Ad ad) {

                }

                @Override
                public void onError(Ad ad, AdError adError) {
                    Log.e("Native Error:: ", adError.getErrorMessage() + " " + adError.getErrorCode());
                }

                @Override
                public void onAdLoaded(Ad ad) {
                    // Only the ad the activity currently holds is drawn. A null field or a
                    // different ad object means the callback does nothing.
                    if (RTO_MainActivity.getNativeAd(RTO_MainActivity.this) == null || RTO_MainActivity.getNativeAd(RTO_MainActivity.this) != ad)
                        return;

                    // Unregister last ad
                    RTO_MainActivity.getNativeAd(RTO_MainActivity.this).unregisterView();

                    // Add the Ad view into the ad container.
                    nativeAdContainer = RTO_MainActivity.this.findViewById(R.id.native_ad_container);
                    LayoutInflater inflater = LayoutInflater.from(RTO_MainActivity.this.getApplicationContext());
                    // Inflate the Ad view.
                    nativeAdView = (LinearLayout) inflater.inflate(R.layout.rto_native_ad_layout, nativeAdContainer, false);
                    // The layout is inflated with attachToRoot false, so it takes layout params
                    // from the container, and is then added by hand.
                    nativeAdContainer.addView(nativeAdView);

                    // Add the AdChoices icon
                    LinearLayout adChoicesContainer = findViewById(R.id.ad_choices_container);
                    AdOptionsView adOptionsView = new AdOptionsView(RTO_MainActivity.this.getApplicationContext(), RTO_MainActivity.getNativeAd(RTO_MainActivity.this), nativeAdLayout);
                    // Index 0 puts the AdChoices icon first in its container.
                    adChoicesContainer.addView(adOptionsView, 0);

                    // Create native UI using the ad metadata.
                    MediaView nativeAdIconView = nativeAdView.findViewById(R.id.native_ad_icon);
                    TextView nativeAdTitle = nativeAdView.findViewById(R.id.native_ad_title);
                    MediaView nativeAdMedia = nativeAdView.findViewById(R.id.native_ad_media);
                    TextView nativeAdSocialContext = nativeAdView.findViewById(R.id.native_ad_social_context);
                    TextView nativeAdBody = nativeAdView.findViewById(R.id.native_ad_body);
                    TextView sponsoredLabel = nativeAdView.findViewById(R.id.native_ad_sponsored_label);
                    Button nativeAdCallToAction = nativeAdView.findViewById(R.id.native_ad_call_to_action);

                    // Set the Text.
                    nativeAdTitle.setText(RTO_MainActivity.getNativeAd(RTO_MainActivity.this).getAdvertiserName());
                    nativeAdBody.setText(RTO_MainActivity.getNativeAd(RTO_MainActivity.this).getAdBodyText());
                    nativeAdSocialContext.setText(RTO_MainActivity.getNativeAd(RTO_MainActivity.this).getAdSocialContext());
                    // INVISIBLE rather than GONE keeps the button's space in the layout when the
                    // ad has no call to action.
                    nativeAdCallToAction.setVisibility(RTO_MainActivity.getNativeAd(RTO_MainActivity.this).hasCallToAction() ? View.VISIBLE : View.INVISIBLE);
                    nativeAdCallToAction.setText(RTO_MainActivity.getNativeAd(RTO_MainActivity.this).getAdCallToAction());
                    sponsoredLabel.setText(RTO_MainActivity.getNativeAd(RTO_MainActivity.this).getSponsoredTranslation());

                    // Register the Title and CTA button to listen for clicks.
                    List<View> clickableViews = new ArrayList<>();
                    // The whole nativeAdView is registered along with the media and icon views,
                    // but only these two children take clicks.
                    clickableViews.add(nativeAdTitle);
                    clickableViews.add(nativeAdCallToAction);

                    // Registering a ViewGroup for ad clicks/impressions
                    RTO_MainActivity.getNativeAd(RTO_MainActivity.this).registerViewForInteraction(
                            nativeAdView,
                            nativeAdMedia,
                            nativeAdIconView,
                            clickableViews);
                }

                @Override
                public void onAdClicked(Ad ad) {

                }

                @Override
                public void onLoggingImpression(Ad ad) {

                }
            };
            nativeAd.loadAd(nativeAd.buildLoadAdConfig().withAdListener(nativeAdListener).build());
            // Returning here skips the hide below, which runs only when no network is found.
            return;
        }
        nativeAdLayout.setVisibility(View.GONE);
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // requestWindowFeature must run before setContentView, so the title and fullscreen setup
        // come first.
        requestWindowFeature(Window.FEATURE_NO_TITLE);
        getWindow().setFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN, WindowManager.LayoutParams.FLAG_FULLSCREEN);
        setContentView(R.layout.rto_activity_main);
        bottomLayout = findViewById(R.id.bottom);

        // bottomLayout is shown only with a network. loadNativeAd checks again and hides
        // native_ad_container if the network is gone by then.
        if (isNetworkConnected()) {
            loadNativeAd();
            bottomLayout.setVisibility(View.VISIBLE);
        } else {
            bottomLayout.setVisibility(View.GONE);
        }

        // The interstitial is created even offline, so the exam tile's isAdLoaded call always has
        // an object to work on.
        loadInterstitialAd();
        setupClickListeners();
    }

    @Override
    public void onBackPressed() {
        // The first press only shows a toast and sets exitPressed; default back handling runs from
        // the second press on.
        if (!exitPressed) {
            Toast.makeText(this, "Please click BACK again to exit", Toast.LENGTH_SHORT).show();
            exitPressed = true;
            return;
        }
        super.onBackPressed();
    }

    public final void setupClickListeners() {
        rtoInfoLayout = findViewById(R.id.ripple_rtoinfo);
        examLayout = findViewById(R.id.ripple_exam);
        rtoRulesLayout = findViewById(R.id.ripple_rtorules);
        nearSchoolLayout = findViewById(R.id.ripple_nearscool);
        MaterialRippleLayout fuel_price = findViewById(R.id.ripple_fuleprice);

        rtoInfoLayout.setOnClickListener(new View.OnClickListener() {
            @Override
            public final void onClick(View view) {
                Intent intent = new Intent(RTO_MainActivity.this, RTO_RtoInformation.class);
                startActivity(intent);
                overridePendingTransition(R.anim.rto_right_in, R.anim.rto_left_out);
            }
        });

        // With no ad ready, the exam tile opens RTO_ExamLanguageActivity at once, with no extras.
        examLayout.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                if (!RTO_MainActivity.getInterstitialAd(RTO_MainActivity.this).isAdLoaded()) {

                    Intent intent = new Intent(RTO_MainActivity.this, RTO_ExamLanguageActivity.class);
                    startActivity(intent);
                    overridePendingTransition(R.anim.rto_right_in, R.anim.rto_left_out);
                } else {
                    // The dialog covers the screen for the 3000 ms delay below and until one of
                    // the reload callbacks dismisses it.
                    showAdDialog();
                    new Handler().postDelayed(new Runnable() {
                        @Override
                        public void run() {
                            // If the ad is missing or not ready after the wait, the dialog goes and
                            // the language screen opens at once, unless this screen is gone by then.
                            if (RTO_MainActivity.getInterstitialAd(RTO_MainActivity.this) == null || !RTO_MainActivity.getInterstitialAd(RTO_MainActivity.this).isAdLoaded()) {
                                if (!isDestroyed()) {
                                    // With no ad ready, the click goes the no-ad way above.
                                    loadingDialog.dismiss();
                                    onClick(view);
                                }
                                return;
                            }

                            InterstitialAdListener interstitialAdListener = new InterstitialAdListener() {
                                @Override
                                public void onInterstitialDisplayed(Ad ad) {

                                }

                                @Override
                                public void onInterstitialDismissed(Ad ad) {
                                    // Opens the language screen only after the user closes the ad.
                                    // This listener has no reload step, and the first listener's
                                    // reload-on-dismiss no longer applies after the swap below.
                                    Intent intent = new Intent(getApplicationContext(), RTO_ExamLanguageActivity.class);
                                    startActivity(intent);
                                    overridePendingTransition(R.anim.rto_right_in, R.anim.rto_left_out);

                                }

                                @Override
                                public void onError(Ad ad, AdError adError) {
                                    loadingDialog.dismiss();
                                    // onClick(view) reruns this same tile handler. If isAdLoaded
                                    // now reports false, the language screen opens at once;
                                    // otherwise the dialog shows again for another 3000 ms.
                                    onClick(view);
                                }

                                @Override
                                public void onAdLoaded(Ad ad) {
                                    // The ad shows once the reload below has finished.
                                    loadingDialog.dismiss();
                                    RTO_MainActivity.getInterstitialAd(RTO_MainActivity.this).show();
                                }

                                @Override
                                public void onAdClicked(Ad ad) {
                                }

                                @Override
                                public void onLoggingImpression(Ad ad) {
                                }
                            };

                            // Reloading with a new config replaces the listener set in
                            // loadInterstitialAd. From then on, a finished load shows the ad and
                            // closing it opens the language screen.
                            RTO_MainActivity.getInterstitialAd(RTO_MainActivity.this).loadAd(
                                    RTO_MainActivity.getInterstitialAd(RTO_MainActivity.this).buildLoadAdConfig()
                                            .withAdListener(interstitialAdListener)
                                            .build());
                        }

                    }, 3000);
                }
            }
        });

        // Opens the rules screen directly, with no ad step or extras.
        rtoRulesLayout.setOnClickListener(new View.OnClickListener() {
            @Override
            public final void onClick(View view) {
                Intent intent = new Intent(RTO_MainActivity.this, RTO_RtoRulesActivity.class);
                startActivity(intent);
                overridePendingTransition(R.anim.rto_right_in, R.anim.rto_left_out);
            }
        });
        // Opens RTO_RtoInformation, the same screen as the first tile, directly and with no
        // extras.
        nearSchoolLayout.setOnClickListener(new View.OnClickListener() {
            @Override
            public final void onClick(View view) {
                Intent intent = new Intent(RTO_MainActivity.this, RTO_RtoInformation.class);
                startActivity(intent);
                overridePendingTransition(R.anim.rto_right_in, R.anim.rto_left_out);
            }
        });
    }

    /**
     * Each call builds a fresh dialog and stores it in loadingDialog, which the ad callbacks
     * dismiss. It is non-cancelable on both the builder and the dialog, so only code can close it.
     * The transparent window background shows just the GIF layout.
     */
    public void showAdDialog() {
        AlertDialog.Builder builder = new AlertDialog.Builder(RTO_MainActivity.this);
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
    public void onDestroy() {

        // Releases the native and interstitial ads before super.onDestroy. The null check on
        // nativeAd covers a launch with no network, when loadNativeAd never ran.
        if (nativeAd != null) nativeAd.destroy();
        if (interstitialAd != null) interstitialAd.destroy();
        super.onDestroy();
    }
}
