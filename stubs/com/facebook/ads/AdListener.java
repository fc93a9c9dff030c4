/*
 * Stand-in for the ad service's SDK, which no registry here serves: no ad ever loads. Every load
 * reports a "no fill" error to the listener given with buildLoadAdConfig(), and nothing can
 * switch an ad to loaded.
 */
package com.facebook.ads;

public interface AdListener {
    void onError(Ad ad, AdError adError);

    void onAdLoaded(Ad ad);

    void onAdClicked(Ad ad);

    void onLoggingImpression(Ad ad);
}
