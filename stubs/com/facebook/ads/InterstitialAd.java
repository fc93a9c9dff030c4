/*
 * Stand-in for the ad service's SDK, which no registry here serves: no ad ever loads. Every load
 * reports a "no fill" error to the listener given with buildLoadAdConfig(), and nothing can
 * switch an ad to loaded.
 */
package com.facebook.ads;

import android.content.Context;

public class InterstitialAd implements Ad {
    public AdView.AdViewLoadConfig config;

    /**
     * The placement id is ignored here; the real interstitial requests an ad for it.
     */
    public InterstitialAd(Context context, String placementId) {
    }

    public AdView.AdViewLoadConfig buildLoadAdConfig() {
        return new AdView.AdViewLoadConfig();
    }

    public void loadAd(AdView.AdViewLoadConfig config) {
        this.config = config;
        loadAd();
    }

    public void loadAd() {
        if (config != null) {
            config.reportNoFill(this);
        }
    }

    public boolean isAdLoaded() {
        return false;
    }

    /**
     * Shows nothing: no ad is ever loaded.
     */
    public void show() {
    }

    public void destroy() {
        config = null;
    }
}
