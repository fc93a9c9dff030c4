/*
 * Stand-in for the ad service's SDK, which no registry here serves: no ad ever loads. Every load
 * reports a "no fill" error to the listener given with buildLoadAdConfig(), and nothing can
 * switch an ad to loaded.
 */
package com.facebook.ads;

import android.content.Context;
import android.widget.FrameLayout;

/**
 * A banner that stays empty, so it takes no room in its container.
 */
public class AdView extends FrameLayout implements Ad {
    public AdViewLoadConfig config;

    /**
     * The placement id and size are ignored here; the real banner requests an ad with them.
     */
    public AdView(Context context, String placementId, AdSize adSize) {
        super(context);
    }

    public AdViewLoadConfig buildLoadAdConfig() {
        return new AdViewLoadConfig();
    }

    public void loadAd(AdViewLoadConfig config) {
        this.config = config;
        loadAd();
    }

    public void loadAd() {
        if (config != null) {
            config.reportNoFill(this);
        }
    }

    public void destroy() {
        config = null;
    }

    /**
     * The load settings of every ad type here: the listener that hears how a load ended.
     */
    public static class AdViewLoadConfig {
        public AdListener listener;

        public AdViewLoadConfig withAdListener(AdListener listener) {
            this.listener = listener;
            return this;
        }

        public AdViewLoadConfig build() {
            return this;
        }

        public void reportNoFill(Ad ad) {
            if (listener != null) {
                listener.onError(ad, new AdError(1001, "No fill"));
            }
        }
    }
}
