/*
 * Shows a searchable list of RTO offices grouped by state, read from the bundled RTO.json asset,
 * and opens a detail screen for the tapped office. onCreate reads the asset into rtoJson, then
 * RtoDataLoader parses it off the main thread into regions, with one entry per state holding its
 * offices. The loader also fills allItems and visibleItems, flat lists with a header row for each
 * state followed by that state's city rows. Only after parsing does onPostExecute create the
 * adapter, which renders visibleItems, and the search watcher rebuilds visibleItems from allItems
 * through RtoListAdapter.filter. Each row keeps its state's position in regions, which the click
 * handler uses to find the office details.
 */
package com.xml.Interface.DrivingLicenceTest_RTOExam.RTO_Activity;

import android.annotation.SuppressLint;
import android.content.Context;
import android.content.Intent;
import android.graphics.Color;
import android.graphics.Typeface;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.os.AsyncTask;
import android.os.Bundle;
import android.text.Editable;
import android.text.TextWatcher;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.BaseAdapter;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListView;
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
import java.util.List;
import java.util.Locale;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

import unnamed.BaseActivity;
import unnamed.RtoDetail;
import unnamed.RtoItem;
import unnamed.RtoRegion;

public class RTO_RtoInformation extends BaseActivity {

    /**
     * Raw text of RTO.json, or null when the asset could not be read; RtoDataLoader parses it in
     * the background.
     */
    public String rtoJson;
    /**
     * Every row in display order: a header per state followed by its cities. The filter copies
     * from this list and never changes it after loading.
     */
    public ArrayList<RtoItem> allItems = new ArrayList<>();
    /**
     * One entry per state in JSON order, so a row's region index is its position in this list.
     */
    public ArrayList<RtoRegion> regions = new ArrayList<>();

    public LinearLayout bottomBannerLayout;

    /**
     * Rows the adapter currently shows. The filter clears and refills it, and the click handler
     * reads it by list position.
     */
    public ArrayList<RtoItem> visibleItems = new ArrayList<>();

    /**
     * Gets the name of each city row every time getView binds one, so rebinding the same row adds
     * it again.
     */
    public ArrayList<String> renderedNames = new ArrayList<>();

    public ListView listView;
    public RtoListAdapter adapter;
    public ImageView clearSearchIcon;
    public EditText searchField;

    public AdView adView;

    public TextView noDataView;

    /**
     * Returns true when there is an active network that is connected or connecting; onCreate calls
     * it only to decide whether to show the banner.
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
     * Creates a banner of height 50 with the placement id from resources, attaches it to
     * banner_container and starts loading it; load errors are only logged.
     */
    public final void loadBannerAd() {
        adView = new AdView(getApplicationContext(), getResources().getString(R.string.banner_fb), AdSize.BANNER_HEIGHT_50);
        LinearLayout bannerContainer = findViewById(R.id.banner_container);
        bannerContainer.addView(adView);
        adView.loadAd(adView.buildLoadAdConfig().withAdListener(new AdListener() {
            public void onLoggingImpression(Ad ad) {
            }

            public void onAdLoaded(Ad ad) {
            }

            public void onAdClicked(Ad ad) {
            }

            public void onError(Ad ad, AdError adError) {
                Log.e("Banner Error:: ", adError.getErrorMessage() + " " + adError.getErrorCode());
            }
        }).build());

        adView.loadAd();

    }


    /**
     * Releases the banner before the activity is torn down. adView stays null when no network was
     * found at start-up, hence the check.
     */
    public void onDestroy() {
        if (adView != null) {
            adView.destroy();
        }
        super.onDestroy();
    }


    /**
     * Reads the whole asset named name plus .json into one buffer sized by available() and decodes
     * it as UTF-8. On an IOException it prints the trace and returns null.
     */
    public String readJsonAsset(String assetName) {
        String assetInJson = null;
        try {
            InputStream ims = getAssets().open(assetName + ".json");
            int length = ims.available();
            byte[] buffer = new byte[length];
            ims.read(buffer);
            ims.close();
            assetInJson = new String(buffer, "UTF-8");

        } catch (IOException e) {
            e.printStackTrace();

        }
        return assetInJson;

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
        setContentView(R.layout.rto_activity_rto_information);
        bottomBannerLayout = findViewById(R.id.baannnerbottom);
        // The banner strip is shown only when a network is found at start-up; otherwise it is
        // hidden and no ad view is created.
        if (isNetworkAvailable()) {
            loadBannerAd();
            bottomBannerLayout.setVisibility(View.VISIBLE);
        } else {
            bottomBannerLayout.setVisibility(View.GONE);
        }

        // Read on the main thread before the loader starts, because doInBackground parses this
        // field.
        rtoJson = readJsonAsset("RTO");

        listView = findViewById(R.id.rto_info);

        noDataView = findViewById(R.id.nodata);

        searchField = findViewById(R.id.ed_search);

        clearSearchIcon = findViewById(R.id.id_cross);

        // Parsing runs in the background, so the list stays empty and adapter stays null until
        // onPostExecute.
        RtoDataLoader rtoDataLoader = new RtoDataLoader();
        rtoDataLoader.execute();

        searchField.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {

                searchField.setCursorVisible(true);

            }
        });

        searchField.addTextChangedListener(new TextWatcher() {
            public void onTextChanged(CharSequence s, int start, int before, int count) {
                // Text can arrive before onPostExecute has set the adapter (a search restored
                // after rotation); there is nothing to filter yet then.
                if (adapter != null) adapter.filter(s.toString());
                if (searchField.getText().toString().isEmpty()) {
                    clearSearchIcon.setVisibility(View.GONE);
                } else {
                    clearSearchIcon.setVisibility(View.VISIBLE);
                }
                // Checked after filtering, so the empty state follows the new query; a query that
                // matches no city name hides the list and shows the nodata view.
                if (visibleItems.size() == 0) {
                    noDataView.setVisibility(View.VISIBLE);
                    listView.setVisibility(View.GONE);
                } else {
                    noDataView.setVisibility(View.GONE);
                    listView.setVisibility(View.VISIBLE);
                }
            }

            public void beforeTextChanged(CharSequence s, int start, int count, int after) {
            }

            public void afterTextChanged(Editable s) {
            }
        });

        clearSearchIcon.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Setting empty text fires onTextChanged, which restores all rows, headers
                // included, and hides this icon.
                searchField.setText("");
            }
        });


        // Maps the tapped row back to its office: regionIndex selects the state in regions, then
        // the first detail whose code matches the row's code, ignoring case, is sent to
        // RTO_RTODetails. Header rows carry the code "null", so tapping one opens nothing unless a
        // detail's code is that same string.
        listView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                RtoItem rtoItemVisible = visibleItems.get(position);

                RtoRegion region = regions.get(rtoItemVisible.getRegionIndex());

                List<RtoDetail> details = region.getDetails();

                for (int i = 0; i < details.size(); i++) {

                    RtoDetail detail = details.get(i);

                    if (rtoItemVisible.getCode().equalsIgnoreCase(detail.getCode())) {
                        searchField.setCursorVisible(false);
                        Intent intent = new Intent(RTO_RtoInformation.this, RTO_RTODetails.class);
                        intent.putExtra("city", detail.getCity());
                        intent.putExtra("url", detail.getUrl());
                        intent.putExtra("phone", detail.getPhone());
                        intent.putExtra("code", detail.getCode());
                        intent.putExtra("address", detail.getAddress());
                        intent.putExtra("headerData", detail.getCity());
                        startActivity(intent);

                        break;
                    }

                }

            }
        });

    }

    @Override
    public void onResume() {
        super.onResume();
        // Clears focus from the search box every time the screen returns to the front.
        searchField.clearFocus();
    }

    /**
     * Shows the loading dialog, builds the lists on a worker thread, then hides the dialog and
     * attaches the adapter. The lists are filled before any adapter exists, so no change
     * notification is needed during parsing.
     */
    public class RtoDataLoader extends AsyncTask<Void, Void, Void> {


        @Override
        public void onPreExecute() {
            super.onPreExecute();

            showLoading(RTO_RtoInformation.this, getString(R.string.loading));

        }

        @Override
        public Void doInBackground(Void... params) {
            JSONArray jsonArray;
            try {
                // A JSONException stops parsing at the failing entry; rows and regions added
                // before it are kept.
                jsonArray = new JSONArray(rtoJson);
                Log.e("TAG", "jsonObject" + jsonArray);

                for (int i = 0; i < jsonArray.length(); i++) {

                    RtoRegion region = new RtoRegion();
                    JSONObject jsonObject = (JSONObject) jsonArray.get(i);

                    int id = jsonObject.getInt("id");
                    String nm = jsonObject.getString("name");
                    String code = jsonObject.getString("code");
                    // Header text joins the state name and code; for example, name Kerala and code
                    // KL give "Kerala:KL".
                    String header = nm + ":" + code;

                    // Section header row for the state
                    RtoItem item = new RtoItem();
                    item.setName(header);
                    item.setHeader(true);
                    item.setCode("null");
                    // Set to i, which equals this region's index in regions because the region is
                    // appended at the end of the same iteration.
                    item.setRegionIndex(i);
                    visibleItems.add(item);
                    allItems.add(item);

                    JSONArray array = jsonObject.getJSONArray("detail");

                    ArrayList<RtoDetail> details = new ArrayList<>();

                    for (int j = 0; j < array.length(); j++) {
                        JSONObject detailObject = (JSONObject) array.get(j);
                        RtoDetail detail = new RtoDetail();
                        detail.setId(detailObject.getInt("id"));
                        detail.setState(detailObject.getString("state"));
                        detail.setCity(detailObject.getString("city_name"));
                        detail.setAddress(detailObject.getString("rto_address"));
                        detail.setPhone(detailObject.getString("rto_phone"));
                        detail.setUrl(detailObject.getString("rto_url"));
                        detail.setCode(detailObject.getString("rto_code"));
                        detail.setCreatedAt(detailObject.getString("created_at"));
                        detail.setUpdatedAt(detailObject.getString("updated_at"));
                        details.add(detail);

                        Log.e("TAG", j + "");

                        // Each office also becomes a city row with its code and the state index,
                        // placed after its header and earlier cities.
                        RtoItem items = new RtoItem();
                        items.setName(detailObject.getString("city_name"));
                        items.setHeader(false);
                        items.setCode(detailObject.getString("rto_code"));
                        items.setRegionIndex(i);
                        visibleItems.add(items);
                        allItems.add(items);

                    }

                    region.setId(id);
                    region.setCode(code);
                    region.setName(nm);
                    region.setDetails(details);
                    regions.add(region);
                }
            } catch (JSONException e) {
                e.printStackTrace();
            }


            return null;
        }

        @Override
        public void onPostExecute(Void aVoid) {
            super.onPostExecute(aVoid);

            hideLoading();

            adapter = new RtoListAdapter(RTO_RtoInformation.this);

            listView.setAdapter(adapter);

        }
    }

    public class RtoListAdapter extends BaseAdapter {

        public Context context;

        public RtoListAdapter(Context context) {
            this.context = context;
        }

        /**
         * Rebuilds visibleItems from allItems, comparing in default-locale lower case. An empty
         * query restores every row, headers included. Any other query keeps only city rows whose
         * name contains it, so "pun" keeps a city named "Pune" but drops every state header.
         * Matching checks the name only, not the code.
         */
        public void filter(String str) {
            String charText = str.toLowerCase(Locale.getDefault());
            visibleItems.clear();
            if (charText.length() == 0) {
                visibleItems.addAll(allItems);
            } else {
                for (RtoItem arrayItem : allItems) {
                    if (arrayItem.getName().toLowerCase(Locale.getDefault()).contains(charText) && !arrayItem.isHeader()) {
                        visibleItems.add(arrayItem);
                    }
                }
            }
            notifyDataSetChanged();
        }

        @Override
        public int getCount() {
            return visibleItems.size();
        }

        @Override
        public Object getItem(int position) {
            return visibleItems.get(position);
        }

        @Override
        public long getItemId(int position) {
            return position;
        }

        @SuppressLint("WrongConstant")
        @Override
        public View getView(int position, View view, ViewGroup parent) {

            View itemRowView = view;

            if (null == itemRowView) {
                itemRowView = LayoutInflater.from(context).inflate(R.layout.rto_layout_list_view_row_items, parent, false);
            }
            TextView txtTitle = itemRowView.findViewById(R.id.name);
            TextView txtCode = itemRowView.findViewById(R.id.code);
            ImageView arrowImage = itemRowView.findViewById(R.id.img_arrow);
            LinearLayout headerlayout = itemRowView.findViewById(R.id.headerlayout);


            RtoItem item = visibleItems.get(position);

            if (item.isHeader()) {
                headerlayout.setBackgroundColor(RTO_RtoInformation.this.getResources().getColor(R.color.colorPrimary));

                txtTitle.setText(item.getName());
                txtCode.setVisibility(View.GONE);

                txtTitle.setTypeface(null, Typeface.BOLD);

                txtTitle.setTextColor(RTO_RtoInformation.this.getResources().getColor(R.color.white));

                arrowImage.setVisibility(View.GONE);
            } else {
                headerlayout.setBackgroundColor(RTO_RtoInformation.this.getResources().getColor(R.color.white));

                txtTitle.setText(item.getName());
                txtCode.setText(item.getCode());
                txtTitle.setTextColor(Color.parseColor("#000000"));

                renderedNames.add(item.getName());

                txtCode.setVisibility(View.VISIBLE);
                txtTitle.setTypeface(null, Typeface.NORMAL);

                arrowImage.setVisibility(View.VISIBLE);

            }
            return itemRowView;
        }
    }
}
