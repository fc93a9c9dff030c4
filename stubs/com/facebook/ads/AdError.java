/*
 * Stand-in for the ad service's SDK, which no registry here serves: no ad ever loads. Every load
 * reports a "no fill" error to the listener given with buildLoadAdConfig(), and nothing can
 * switch an ad to loaded.
 */
package com.facebook.ads;

public class AdError {
    public final int errorCode;
    public final String errorMessage;

    public AdError(int errorCode, String errorMessage) {
        this.errorCode = errorCode;
        this.errorMessage = errorMessage;
    }

    public int getErrorCode() {
        return errorCode;
    }

    public String getErrorMessage() {
        return errorMessage;
    }
}
