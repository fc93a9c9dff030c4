/*
 * Shows the details of one RTO office, all taken from the launching intent's extras: header, city,
 * URL, code, address and phone. The URL is drawn in link colour, and tapping it opens the raw URL
 * with an ACTION_VIEW intent. A 250-dp rectangle ad is requested only when a network is present.
 */
package com.xml.Interface.DrivingLicenceTest_RTOExam.RTO_Activity;

import android.content.Context;
import android.content.Intent;
import android.graphics.Color;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.net.Uri;
import android.os.Bundle;
import android.text.method.LinkMovementMethod;
import android.util.Log;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.facebook.ads.Ad;
import com.facebook.ads.AdError;
import com.facebook.ads.AdListener;
import com.facebook.ads.AdSize;
import com.facebook.ads.AdView;
import com.xml.Interface.DrivingLicenceTest_RTOExam.R;

import unnamed.BaseActivity;

public class RTO_RTODetails extends BaseActivity {

    public TextView cityText, urlText, codeText, addressText, phoneText, headerText;
    public AdView bannerAdView;
    public LinearLayout bannerBottomLayout;

    /**
     * Returns true only for an active network that is connected or connecting.
     */
    public boolean isNetworkConnected() {
        ConnectivityManager cm = (ConnectivityManager) getSystemService(Context.CONNECTIVITY_SERVICE);
        NetworkInfo activeNetwork = cm.getActiveNetworkInfo();
        return activeNetwork != null && activeNetwork.isConnectedOrConnecting();
    }

    public final void loadBannerAd() {
        // This screen uses the 250-dp rectangle size rather than the 50-dp banner size.
        bannerAdView = new AdView(getApplicationContext(), getResources().getString(R.string.banner_fb), AdSize.RECTANGLE_HEIGHT_250);
        LinearLayout adContainer = findViewById(R.id.banner_container);
        adContainer.addView(bannerAdView);
        AdListener adListener = new AdListener() {
            @Override
            public void onError(Ad ad, AdError adError) {
                // Ad error callback
                Log.e("Banner Error:: ", adError.getErrorMessage() + " " + adError.getErrorCode());
            }

            @Override
            public void onAdLoaded(Ad ad) {
                // Ad loaded callback
            }

            @Override
            public void onAdClicked(Ad ad) {
                // Ad clicked callback
            }

            @Override
            public void onLoggingImpression(Ad ad) {
                // Ad impression logged callback
            }
        };
        AdView.AdViewLoadConfig loadAdConfig = bannerAdView.buildLoadAdConfig()
                .withAdListener(adListener)
                .build();
        bannerAdView.loadAd(loadAdConfig);
        bannerAdView.loadAd();
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.rto_activity_rtodetails);


        // The ad strip is hidden when offline so it takes no space.
        bannerBottomLayout = findViewById(R.id.baannnerbottom);

        if (isNetworkConnected()) {
            loadBannerAd();
            bannerBottomLayout.setVisibility(View.VISIBLE);
        } else {
            bannerBottomLayout.setVisibility(View.GONE);
        }

        cityText = findViewById(R.id.city);
        urlText = findViewById(R.id.url);
        codeText = findViewById(R.id.Code);
        addressText = findViewById(R.id.address);
        phoneText = findViewById(R.id.phone);
        // LinkMovementMethod lets any link spans in this text respond to taps.
        urlText.setMovementMethod(LinkMovementMethod.getInstance());
        headerText =  findViewById(R.id.id_header);
        headerText.setText(getIntent().getStringExtra("headerData"));
        // Each value gets a leading space to separate it from its label; a missing extra shows as
        // " null" through string concatenation.
        cityText.setText(" " + getIntent().getStringExtra("city"));
        urlText.setText(" " + getIntent().getStringExtra("url"));
        urlText.setTextColor(Color.parseColor("#0000ee"));
        phoneText.setText(" " + getIntent().getStringExtra("phone"));
        codeText.setText(" " + getIntent().getStringExtra("code"));
        addressText.setText(" " + getIntent().getStringExtra("address"));
        // Parses the unpadded "url" extra, not the displayed text. Any exception, such as having
        // no app that can open the link, is printed and the tap then does nothing.
        urlText.setOnClickListener(new View.OnClickListener() {
            public void onClick(View v) {
                try {
                    Intent intent = new Intent(Intent.ACTION_VIEW);
                    intent.setData(Uri.parse(getIntent().getStringExtra("url")));
                    startActivity(intent);
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }
        });
    }

    /**
     * Releases the ad view if one was created in onCreate, before the default teardown.
     */
    @Override
    public void onDestroy() {
        if (bannerAdView != null)
            bannerAdView.destroy();
        super.onDestroy();
    }
}
