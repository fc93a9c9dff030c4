/*
 * Hosts a two-page pager for one chosen language: page 0 shows a QuestionListFragment and page 1
 * an RtoListTabFragment. onCreate reads the "lang" extra, loads that language's JSON asset into
 * the static questionJson and sets the static language. It also takes the tab titles and the
 * header text from language-specific string arrays. Tab taps move the pager, and page swipes
 * select the matching tab, so the two stay in step.
 */
package com.xml.Interface.DrivingLicenceTest_RTOExam.RTO_Activity;

import android.content.Context;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.os.Bundle;
import android.util.Log;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.fragment.app.Fragment;
import androidx.viewpager.widget.ViewPager;

import com.facebook.ads.Ad;
import com.facebook.ads.AdError;
import com.facebook.ads.AdListener;
import com.facebook.ads.AdSize;
import com.facebook.ads.AdView;
import com.google.android.material.tabs.TabLayout;
import com.xml.Interface.DrivingLicenceTest_RTOExam.R;

import java.io.IOException;
import java.io.InputStream;

import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentPagerAdapter;
import unnamed.BaseActivity;
import unnamed.QuestionListFragment;
import unnamed.RtoListTabFragment;

public class RTO_QuestionFileActivity extends BaseActivity implements TabLayout.OnTabSelectedListener {
    public TabLayout tabLayout;
    /**
     * Static fields can be read without a reference to the activity. They hold the values of the
     * most recently created instance and outlive it.
     */
    public static String questionJson;
    public static String language;
    public ViewPager pager;
    public TextView headerText;
    public LinearLayout bannerBottomLayout;
    /**
     * tabTitles must have at least two entries for the two tabs; only the first questionPageTitles
     * entry is used, as the header.
     */
    public String[] tabTitles, questionPageTitles;


    public AdView bannerAdView;

    /**
     * Returns false when there is no active network, and otherwise whether that network is
     * connected or connecting.
     */
    public boolean isNetworkConnected() {
        ConnectivityManager cm = (ConnectivityManager) getSystemService(Context.CONNECTIVITY_SERVICE);
        NetworkInfo activeNetwork = cm.getActiveNetworkInfo();
        return activeNetwork != null && activeNetwork.isConnectedOrConnecting();
    }

    /**
     * Adds a 50-dp banner to banner_container; load failures are logged with their message and
     * code.
     */
    public final void loadBannerAd() {
        bannerAdView = new AdView(getApplicationContext(), getResources().getString(R.string.banner_fb), AdSize.BANNER_HEIGHT_50);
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

    /**
     * Reads fileName plus ".json" from assets as UTF-8 text, for example "gujarati" gives
     * gujarati.json. It returns null when the asset cannot be opened or read.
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
     * After the default back handling, the screen closes with the rto_left_to_right /
     * rto_right_to_left transition.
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
        setContentView(R.layout.rto_activity_question_file);


        bannerBottomLayout = findViewById(R.id.baannnerbottom);

        // With no network the banner strip is hidden and no ad is requested.
        if (isNetworkConnected()) {
            loadBannerAd();
            bannerBottomLayout.setVisibility(View.VISIBLE);
        } else {
            bannerBottomLayout.setVisibility(View.GONE);
        }

        headerText = findViewById(R.id.id_header);
        // Case is ignored when matching, and any value other than english, gujarati or hindi is
        // treated as marathi.
        if (getIntent().getStringExtra("lang").equalsIgnoreCase("english")) {
            questionJson = readAssetFile("english");
            language = "english";
            tabTitles = getResources().getStringArray(R.array.tab_english);
            questionPageTitles = getResources().getStringArray(R.array.qustion_page_english);
            headerText.setText(questionPageTitles[0]);
        } else if (getIntent().getStringExtra("lang").equalsIgnoreCase("gujarati")) {
            language = "gujarati";
            questionJson = readAssetFile("gujarati");
            tabTitles = getResources().getStringArray(R.array.tab_gujarati);
            questionPageTitles = getResources().getStringArray(R.array.qustion_page_gujarati);
            headerText.setText(questionPageTitles[0]);
        } else if (getIntent().getStringExtra("lang").equalsIgnoreCase("hindi")) {
            language = "hindi";
            questionJson = readAssetFile("hindi");
            tabTitles = getResources().getStringArray(R.array.tab_hindi);
            questionPageTitles = getResources().getStringArray(R.array.qustion_page_hindi);
            headerText.setText(questionPageTitles[0]);
        } else {
            language = "marathi";
            questionJson = readAssetFile("marathi");
            tabTitles = getResources().getStringArray(R.array.tab_marathi);
            questionPageTitles = getResources().getStringArray(R.array.qustion_page_marathi);
            headerText.setText(questionPageTitles[0]);
        }

        tabLayout = findViewById(R.id.tabLayout);
        // Two tabs are added, matching the adapter's fixed page count of 2, so tab positions map
        // one-to-one onto pages.
        tabLayout.addTab(tabLayout.newTab().setText(tabTitles[0]));
        tabLayout.addTab(tabLayout.newTab().setText(tabTitles[1]));
        tabLayout.setTabGravity(TabLayout.GRAVITY_FILL);
        pager = findViewById(R.id.pager);
        pager.setAdapter(new LanguagePagerAdapter(getSupportFragmentManager()));
        // This listener moves the pager, and the page listener below selects the tab, so either
        // control drives the other.
        tabLayout.setOnTabSelectedListener(this);
        pager.setOnPageChangeListener(new ViewPager.OnPageChangeListener() {
            @Override
            public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {
            }

            @Override
            public void onPageSelected(int position) {
                // Selecting the tab keeps the tab strip in line when the user swipes between
                // pages.
                tabLayout.getTabAt(position).select();
            }

            @Override
            public void onPageScrollStateChanged(int state) {
            }
        });
    }

    @Override
    public void onDestroy() {
        if (bannerAdView != null)
            bannerAdView.destroy();
        super.onDestroy();
    }

    @Override

    public void onTabReselected(TabLayout.Tab tab) {

    }

    @Override
    public void onTabSelected(TabLayout.Tab tab) {
        // A tab's position is used directly as the page index.
        pager.setCurrentItem(tab.getPosition());
    }

    @Override
    public void onTabUnselected(TabLayout.Tab tab) {

    }

    /**
     * Serves a fixed two pages: position 0 gives the question list and position 1 the RTO list.
     */
    public class LanguagePagerAdapter extends FragmentPagerAdapter {

        public LanguagePagerAdapter(FragmentManager fm) {
            super(fm);
        }

        @Override
        public int getCount() {
            return 2;
        }

        @Override
        public Fragment getItem(int position) {
            switch (position) {
                case 0:
                    return new QuestionListFragment();
                case 1:
                    return new RtoListTabFragment();
                default:
                    // Not reached while getCount returns 2.
                    return null;
            }
        }
    }
}
