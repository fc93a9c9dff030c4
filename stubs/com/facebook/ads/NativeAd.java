/*
 * Stand-in for the ad service's SDK, which no registry here serves: no ad ever loads. Every load
 * reports a "no fill" error to the listener given with buildLoadAdConfig(), and nothing can
 * switch an ad to loaded.
 */
package com.facebook.ads;

import android.content.Context;
import android.view.View;

import java.util.List;

/**
 * Never loads, so the getters that describe a loaded ad have nothing to give.
 */
public class NativeAd implements Ad {

    public NativeAd(Context context, String placementId) {
    }

    public AdView.AdViewLoadConfig buildLoadAdConfig() {
        return new AdView.AdViewLoadConfig();
    }

    public void loadAd(AdView.AdViewLoadConfig config) {
        config.reportNoFill(this);
    }

    public void unregisterView() {
    }

    public void destroy() {
    }

    public String getAdvertiserName() {
        return null;
    }

    public String getAdBodyText() {
        return null;
    }

    public String getAdSocialContext() {
        return null;
    }

    public boolean hasCallToAction() {
        return false;
    }

    public String getAdCallToAction() {
        return null;
    }

    public String getSponsoredTranslation() {
        return null;
    }

    /**
     * Binds nothing here; the real SDK attaches clicks and impressions to these views.
     */
    public void registerViewForInteraction(View view, MediaView mediaView, MediaView iconView, List<View> clickableViews) {
    }
}
