/*
 * Shows an auto-cycling image slider fed by RtoSliderAdapter, plus a bottom banner ad when a
 * network is available at start-up. onCreate sets the layout, decides whether to show the banner,
 * then configures the slider and starts its cycle. onDestroy releases the banner if one was
 * created.
 */
package com.xml.Interface.DrivingLicenceTest_RTOExam.RTO_Activity;

import android.content.Context;
import android.graphics.Color;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.os.Bundle;
import android.util.Log;
import android.view.View;
import android.widget.LinearLayout;

import com.facebook.ads.Ad;
import com.facebook.ads.AdError;
import com.facebook.ads.AdListener;
import com.facebook.ads.AdSize;
import com.facebook.ads.AdView;
import com.smarteist.autoimageslider.SliderView;
import com.xml.Interface.DrivingLicenceTest_RTOExam.R;

import unnamed.BaseActivity;
import unnamed.IndicatorAnimationType;
import unnamed.RtoSliderAdapter;
import unnamed.SliderAnimations;

public class RTO_RtoRulesActivity extends BaseActivity {

  public SliderView imageSlider;
  public LinearLayout bottomBannerLayout;
  public AdView adView;

  /**
   * Returns true when an active network is connected or connecting.
   */
  public boolean isNetworkAvailable() {
    ConnectivityManager connectivityManager = (ConnectivityManager) getSystemService(Context.CONNECTIVITY_SERVICE);
    NetworkInfo activeNetworkInfo = connectivityManager.getActiveNetworkInfo();
    boolean isConnected = false;
    if (activeNetworkInfo != null && activeNetworkInfo.isConnectedOrConnecting()) {
      isConnected = true;
    }
    return isConnected;
  }

  /**
   * Builds a banner of height 50 with the placement id from resources, adds it to banner_container
   * and loads it; errors are only logged.
   */
  public final void loadBannerAd() {
    this.adView = new AdView(getApplicationContext(), getResources().getString(R.string.banner_fb), AdSize.BANNER_HEIGHT_50);
    LinearLayout linearLayout = findViewById(R.id.banner_container);
    linearLayout.addView(this.adView);
    this.adView.loadAd(this.adView.buildLoadAdConfig().withAdListener(new AdListener() {
      public void onLoggingImpression(Ad ad) {
      }

      public void onAdClicked(Ad ad) {
      }

      public void onAdLoaded(Ad ad) {
      }

      public void onError(Ad ad, AdError adError) {
        Log.e("Banner Error:: ", adError.getErrorMessage() + " " + adError.getErrorCode());
      }
    }).build());
    this.adView.loadAd();
  }

  /**
   * adView is null when no network was found at start-up, so it is destroyed only if it was
   * created.
   */
  public void onDestroy() {
    if (this.adView != null) {
      this.adView.destroy();
    }
    super.onDestroy();
  }

  /**
   * Finishes the activity and applies the slide animation pair to the exit transition.
   */
  public void onBackPressed() {
    super.onBackPressed();
    finish();
    overridePendingTransition(R.anim.rto_left_to_right, R.anim.rto_right_to_left);
  }

  @Override
  public void onCreate(Bundle savedInstanceState) {
    super.onCreate(savedInstanceState);
    setContentView(R.layout.rto_activity_rto_rules);
    this.bottomBannerLayout = findViewById(R.id.baannnerbottom);

    if (isNetworkAvailable()) {
      loadBannerAd();
      this.bottomBannerLayout.setVisibility(View.VISIBLE);
    } else {
      this.bottomBannerLayout.setVisibility(View.GONE);
    }

    // The adapter, animations, direction, colour and timing are all set before startAutoCycle is
    // called.
    imageSlider = findViewById(R.id.imageSlider);
    RtoSliderAdapter rtoSliderAdapter = new RtoSliderAdapter(this);
    imageSlider.setSliderAdapter(rtoSliderAdapter);
    imageSlider.setIndicatorAnimation(IndicatorAnimationType.WORM);
    imageSlider.setSliderTransformAnimation(SliderAnimations.SIMPLETRANSFORMATION);
    // Direction value 2 is the library's back-and-forth auto cycle. The scroll time is set to 4
    // seconds per slide.
    imageSlider.setAutoCycleDirection(2);
    imageSlider.setIndicatorUnselectedColor(Color.GRAY);
    imageSlider.setScrollTimeInSec(4);
    imageSlider.startAutoCycle();

  }
}
