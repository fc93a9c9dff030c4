/*
 * Stand-in for the ad service's SDK, which no registry here serves: no ad ever loads. Every load
 * reports a "no fill" error to the listener given with buildLoadAdConfig(), and nothing can
 * switch an ad to loaded.
 */
package com.facebook.ads;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.FrameLayout;

public class MediaView extends FrameLayout {

    public MediaView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }
}
