/*
 * Shows the saved exam results for one language, chosen by the "lang" intent extra, as a list in
 * reverse of stored order. onCreate maps the extra to one of four store keys and to an index into
 * the title and empty-text string arrays, loads that list from ResultStore, reverses it and passes
 * it to HistoryAdapter, which reads the same extra to pick its captions. The clear-all button asks
 * for confirmation, then empties the list and saves the empty list under the same key. A Facebook
 * banner is added only when a network connection exists at creation, and onDestroy releases it.
 */
package com.xml.Interface.DrivingLicenceTest_RTOExam.RTO_Activity;

import android.annotation.SuppressLint;
import android.content.Context;
import android.content.DialogInterface;
import android.graphics.Color;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.os.Bundle;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.TextView;
import android.widget.Toast;

import com.facebook.ads.Ad;
import com.facebook.ads.AdError;
import com.facebook.ads.AdListener;
import com.facebook.ads.AdSize;
import com.facebook.ads.AdView;
import com.xml.Interface.DrivingLicenceTest_RTOExam.R;

import java.util.ArrayList;
import java.util.Collections;

import androidx.appcompat.app.AlertDialog;
import unnamed.BaseActivity;
import unnamed.ExamData;
import unnamed.ExamResult;
import unnamed.ResultStore;

public class RTO_ExamHistoryActivity extends BaseActivity
{
    public ListView listView;
    public ResultStore historyStore;
    public TextView headerText;
    public TextView noDataText;
    /**
     * The activity and the adapter share this one list object, so clearing it in the confirm
     * dialog also empties the adapter's rows.
     */
    public ArrayList<ExamResult> historyList = new ArrayList<>();

    public HistoryAdapter adapter;
    public ImageView clearAllButton;
    /**
     * resultTitles and noHistoryTexts are read at indexes 0 to 3 for English, Gujarati, Hindi and
     * Marathi, so both string arrays need at least four entries.
     */
    public String[] resultTitles;
    public String[] noHistoryTexts;
    public LinearLayout bottomBanner;


    /**
     * Only loadBannerAd creates this, so it stays null when there was no network at creation;
     * onDestroy checks for that.
     */
    public AdView bannerAd;
    /**
     * True only when an active network exists and is connected or connecting; getActiveNetworkInfo
     * returns null with no network, which gives false.
     */
    public boolean isNetworkAvailable() {

        ConnectivityManager connectivityManager
                = (ConnectivityManager) getSystemService(CONNECTIVITY_SERVICE);
        NetworkInfo activeNetworkInfo = connectivityManager.getActiveNetworkInfo();
        return activeNetworkInfo != null && activeNetworkInfo.isConnectedOrConnecting();
    }

    /**
     * Builds a 50-dp-high banner from the banner_fb placement string, adds it to banner_container,
     * and loads it with a listener that only logs failures with their message and code. It must
     * run after setContentView, since it looks up the container view.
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
     * Sets the layout first, because the banner and every field below are found by id in it.
     */
    @Override
    @SuppressLint("WrongConstant")
    public void onCreate(Bundle bundle) {
        super.onCreate(bundle);
        setContentView(R.layout.rto_activity_exam_history);
        bottomBanner = findViewById(R.id.baannnerbottom);
        if (isNetworkAvailable()) {
            loadBannerAd();
            bottomBanner.setVisibility(View.VISIBLE);
        }
        else {
            bottomBanner.setVisibility(View.GONE);
        }
        // The store key chosen below for loading is chosen the same way when saving in the clear
        // dialog, so both touch the same history.
        this.historyStore = new ResultStore(this);
        this.headerText = findViewById(R.id.id_header);

        this.noDataText = findViewById(R.id.txt_nodata);
        this.listView = findViewById(R.id.listview);
        this.clearAllButton = findViewById(R.id.clrarall);
        this.resultTitles = getResources().getStringArray(R.array.result);
        this.noHistoryTexts = getResources().getStringArray(R.array.no_history);
        registerForContextMenu(this.listView);
        // Matching ignores case, and any value other than english, gujarati or hindi falls to the
        // Marathi key and index 3. The extra must be present: getStringExtra returns null when it
        // is absent, and calling equalsIgnoreCase on null throws.
        if (getIntent().getStringExtra("lang").equalsIgnoreCase("english")) {
            this. historyList = this.historyStore.load(ExamData.ENGLISH_KEY);
            this.headerText.setText(this.resultTitles[0]);
            this.noDataText.setText(this.noHistoryTexts[0]);
        } else if (getIntent().getStringExtra("lang").equalsIgnoreCase("gujarati")) {
            this.historyList = this.historyStore.load(ExamData.GUJARATI_KEY);
            this.headerText.setText(this.resultTitles[1]);
            this.noDataText.setText(this.noHistoryTexts[1]);
        } else if (getIntent().getStringExtra("lang").equalsIgnoreCase("hindi")) {
            this. historyList = this.historyStore.load(ExamData.HINDI_KEY);
            this.headerText.setText(this.resultTitles[2]);
            this.noDataText.setText(this.noHistoryTexts[2]);
        } else {
            this.historyList = this.historyStore.load(ExamData.MARATHI_KEY);
            this.headerText.setText(this.resultTitles[3]);
            this.noDataText.setText(this.noHistoryTexts[3]);
        }
        // The adapter is built only for a non-empty list, so adapter stays null when there is no
        // history.
        if (this.historyList.size() != 0) {
            this.listView.setVisibility(View.VISIBLE);
            this.noDataText.setVisibility(View.GONE);
            // Reverses in place, so the last stored result shows at the top; for example, stored
            // [A, B, C] is shown as C, B, A.
            Collections.reverse(this.historyList);
            this.adapter = new HistoryAdapter(this, this.historyList);
            this.listView.setAdapter(this.adapter);
        } else {
            this.listView.setVisibility(View.GONE);
            this.noDataText.setVisibility(View.VISIBLE);
        }
        // The button stays visible in both cases; with no history it is disabled and drawn at half
        // opacity instead of being hidden.
        if (this.historyList.isEmpty()) {
            this.clearAllButton.setVisibility(View.VISIBLE);
            this.clearAllButton.setEnabled(false);
            this.clearAllButton.setClickable(false);
            this.clearAllButton.setAlpha(0.5f);
        } else {
            this.clearAllButton.setVisibility(View.VISIBLE);
            this.clearAllButton.setEnabled(true);
            this.clearAllButton.setClickable(true);
            this.clearAllButton.setAlpha(1.0f);
        }
        // Nothing is deleted until the user picks Yes; No only closes the dialog.
        this.clearAllButton.setOnClickListener(new View.OnClickListener() {
            public void onClick(View view) {
                AlertDialog.Builder builder = new AlertDialog.Builder(RTO_ExamHistoryActivity.this);
                builder.setTitle("Delete?");
                builder.setMessage("Are you sure want clear history");
                builder.setPositiveButton("Yes", new DialogInterface.OnClickListener() {
                    public void onClick(DialogInterface dialog, int which) {
                        // Because the adapter holds this same list object, clearing it here also
                        // empties what the adapter would show.
                        RTO_ExamHistoryActivity.this.historyList.clear();
                        // Picks the save key with the same case-insensitive chain as onCreate, so
                        // the empty list replaces the history that was on screen.
                        if (RTO_ExamHistoryActivity.this.getIntent().getStringExtra("lang").equalsIgnoreCase("english")) {
                            RTO_ExamHistoryActivity.this.historyStore.save(ExamData.ENGLISH_KEY, RTO_ExamHistoryActivity.this.historyList);
                        } else if (RTO_ExamHistoryActivity.this.getIntent().getStringExtra("lang").equalsIgnoreCase("gujarati")) {
                            RTO_ExamHistoryActivity.this.historyStore.save(ExamData.GUJARATI_KEY, RTO_ExamHistoryActivity.this.historyList);
                        } else if (RTO_ExamHistoryActivity.this.getIntent().getStringExtra("lang").equalsIgnoreCase("hindi")) {
                            RTO_ExamHistoryActivity.this.historyStore.save(ExamData.HINDI_KEY, RTO_ExamHistoryActivity.this.historyList);
                        } else {
                            RTO_ExamHistoryActivity.this.historyStore.save(ExamData.MARATHI_KEY, RTO_ExamHistoryActivity.this.historyList);
                        }
                        if (RTO_ExamHistoryActivity.this.historyList.size() == 0) {
                            RTO_ExamHistoryActivity.this.clearAllButton.setVisibility(View.VISIBLE);
                            RTO_ExamHistoryActivity.this.clearAllButton.setEnabled(false);
                            RTO_ExamHistoryActivity.this.clearAllButton.setClickable(false);
                            RTO_ExamHistoryActivity.this.clearAllButton.setAlpha(0.5f);
                            RTO_ExamHistoryActivity.this.noDataText.setVisibility(View.VISIBLE);
                            RTO_ExamHistoryActivity.this.listView.setVisibility(View.GONE);
                        } else {
                            RTO_ExamHistoryActivity.this.clearAllButton.setEnabled(true);
                            RTO_ExamHistoryActivity.this.clearAllButton.setClickable(true);
                            RTO_ExamHistoryActivity.this.clearAllButton.setAlpha(1.0f);
                            RTO_ExamHistoryActivity.this.clearAllButton.setVisibility(View.VISIBLE);

                            RTO_ExamHistoryActivity.this.noDataText.setVisibility(View.GONE);
                            RTO_ExamHistoryActivity.this.listView.setVisibility(View.VISIBLE);
                            RTO_ExamHistoryActivity.this.adapter.notifyDataSetChanged();
                            RTO_ExamHistoryActivity.this.registerForContextMenu(RTO_ExamHistoryActivity.this.listView);
                        }
                        Toast.makeText(RTO_ExamHistoryActivity.this, "History Delete Successfully.. ", Toast.LENGTH_SHORT).show();
                    }
                });
                builder.setNegativeButton("No", null);
                builder.show();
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
     * Adapter over the exam history list. Caption labels are fixed per language in the
     * constructor, and the values come from each ExamResult.
     */
    public class HistoryAdapter extends BaseAdapter {
         public Context context;
        public String attendedCaption;
        public String correctCaption;
        public String wrongCaption;
        /**
         * The same list object the activity holds, assigned without copying, so changes to
         * historyList reach the rows after notifyDataSetChanged.
         */
        public ArrayList<ExamResult> items;
        public String dateCaption;

        /**
         * Reads the "lang" extra from the enclosing activity's intent, so it needs that extra
         * present just as onCreate does. Gujarati and Hindi get their own caption sets, and every
         * value not matched by the first three branches gets the last set.
         */
        public HistoryAdapter(Context context, ArrayList<ExamResult> arrayList) {
            this.context = context;
            this.items = arrayList;
            if (RTO_ExamHistoryActivity.this.getIntent().getStringExtra("lang").equalsIgnoreCase("english")) {
                this.dateCaption = "Exam Date";
                this.attendedCaption = "Attended Question";
                this.correctCaption = "Correct Answer";
                this.wrongCaption = "Wrong Answer";
            } else if (RTO_ExamHistoryActivity.this.getIntent().getStringExtra("lang").equalsIgnoreCase("gujarati")) {
                this.dateCaption = "પરીક્ષા તારીખ";
                this.attendedCaption = "પ્રશ્ન હાજરી";
                this.correctCaption = "સાચો જવાબ";
                this.wrongCaption = "ખોટો જવાબ";
            } else if (RTO_ExamHistoryActivity.this.getIntent().getStringExtra("lang").equalsIgnoreCase("hindi")) {
                this.dateCaption = "परीक्षा तारीख";
                this.attendedCaption = "सवाल उपस्थित";
                this.correctCaption = "सही उत्तर";
                this.wrongCaption = "गलत जवाब";
            } else {
                this.dateCaption = "परीक्षा तारीख";
                this.attendedCaption = "प्रश्न उपस्थित";
                this.correctCaption = "सही उत्तर";
                this.wrongCaption = "गलत जवाब";
            }
        }

        public int getCount() {
            return this.items.size();
        }

        public Object getItem(int i) {
            return this.items.get(i);
        }

        /**
         * Uses the row position as the id, so ids change whenever the list changes.
         */
        public long getItemId(int i) {
            return i;
        }

        /**
         * Reuses a recycled row when one is passed in, otherwise inflates rto_exam_history_item
         * without attaching it, since ListView adds the row itself.
         */
        public View getView(int i, View view, ViewGroup viewGroup) {
            if (view == null) {
                view = LayoutInflater.from(this.context).inflate(R.layout.rto_exam_history_item, viewGroup, false);
            }
            TextView dateCaptionText = view.findViewById(R.id.examdate);
            TextView dateText = view.findViewById(R.id.date);
            TextView resultText = view.findViewById(R.id.pass_result);
            TextView attendedCaptionText = view.findViewById(R.id.txtattend);
            TextView attendedText = view.findViewById(R.id.attend);
            TextView correctCaptionText = view.findViewById(R.id.txtcorrect);
            TextView correctText = view.findViewById(R.id.correct);
            TextView wrongCaptionText = view.findViewById(R.id.txtwrong);
            TextView wrongText = view.findViewById(R.id.wrong);
            // Position i indexes the reversed list, so row 0 is the last stored result.
            ExamResult examHistory = this.items.get(i);
            dateCaptionText.setText(this.dateCaption);
            attendedCaptionText.setText(this.attendedCaption);
            correctCaptionText.setText(this.correctCaption);
            wrongCaptionText.setText(this.wrongCaption);
            dateText.setText(examHistory.getDate());
            resultText.setText(examHistory.getResultText());
            attendedText.setText(examHistory.getAttended() + "");
            correctText.setText(examHistory.getRightAnswers() + "");
            wrongText.setText(examHistory.getWrongAnswers() + "");
            // A passed value of 0 colours all nine texts red, and any other value colours them
            // black. Both branches set every view because rows are recycled: without the black
            // branch, a row last used for a failed result would stay red.
            if (examHistory.getPassed() == 0) {
                dateCaptionText.setTextColor(Color.RED);
                dateText.setTextColor(Color.RED);
                resultText.setTextColor(Color.RED);
                attendedCaptionText.setTextColor(Color.RED);
                attendedText.setTextColor(Color.RED);
                correctCaptionText.setTextColor(Color.RED);
                correctText.setTextColor(Color.RED);
                wrongCaptionText.setTextColor(Color.RED);
                wrongText.setTextColor(Color.RED);
            } else {
                dateCaptionText.setTextColor(Color.BLACK);
                dateText.setTextColor(Color.BLACK);
                resultText.setTextColor(Color.BLACK);
                attendedCaptionText.setTextColor(Color.BLACK);
                attendedText.setTextColor(Color.BLACK);
                correctCaptionText.setTextColor(Color.BLACK);
                correctText.setTextColor(Color.BLACK);
                wrongCaptionText.setTextColor(Color.BLACK);
                wrongText.setTextColor(Color.BLACK);
            }
            return view;
        }
    }

    /**
     * Releases the banner before teardown; bannerAd is null when onCreate found no network.
     */
    @Override
    public void onDestroy() {
        if (bannerAd != null) {
            bannerAd.destroy();
        }
        super.onDestroy();
    }
}
