/*
 * Stand-in for the auto image slider library, which no registry here serves: a ViewPager that
 * takes the slider adapter and, from startAutoCycle() on, moves to the next page by itself every scroll time,
 * in the auto-cycle direction (0 right, 1 left, 2 back and forth). It draws no page indicator and
 * slides its pages as a plain ViewPager does.
 */
package com.smarteist.autoimageslider;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;
import android.util.AttributeSet;

import androidx.viewpager.widget.PagerAdapter;
import androidx.viewpager.widget.ViewPager;

import unnamed.IndicatorAnimationType;
import unnamed.SliderAnimations;

/**
 * The library's SliderView is a FrameLayout wrapping its pager; this one is the pager.
 */
public class SliderView extends ViewPager {
    public Handler handler = new Handler(Looper.getMainLooper());
    public int autoCycleDirection;
    public int scrollTimeInSec = 2;
    public boolean movingRight = true;

    public final Runnable autoCycle = new Runnable() {
        @Override
        public void run() {
            slideToNextPosition();
            handler.postDelayed(this, scrollTimeInSec * 1000L);
        }
    };

    public SliderView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public void setSliderAdapter(PagerAdapter adapter) {
        setAdapter(adapter);
    }

    public void setIndicatorAnimation(IndicatorAnimationType type) {
    }

    /**
     * Ignored here; the library makes this animation the page transformer.
     */
    public void setSliderTransformAnimation(SliderAnimations animation) {
    }

    public void setIndicatorUnselectedColor(int color) {
    }

    public void setAutoCycleDirection(int direction) {
        autoCycleDirection = direction;
    }

    public void setScrollTimeInSec(int seconds) {
        scrollTimeInSec = seconds;
    }

    /**
     * Starts the auto cycle.
     */
    public void startAutoCycle() {
        handler.removeCallbacks(autoCycle);
        handler.postDelayed(autoCycle, scrollTimeInSec * 1000L);
    }

    /**
     * Right and left wrap round at the ends; back and forth turns at them.
     */
    public void slideToNextPosition() {
        int count = getAdapter().getCount();
        int current = getCurrentItem();
        if (autoCycleDirection == 2) {
            if (current == count - 1) {
                movingRight = false;
            } else if (current == 0) {
                movingRight = true;
            }
        } else {
            movingRight = autoCycleDirection == 0;
        }
        int next = movingRight ? current + 1 : current - 1;
        setCurrentItem((next + count) % count, true);
    }

    @Override
    protected void onDetachedFromWindow() {
        handler.removeCallbacks(autoCycle);
        super.onDetachedFromWindow();
    }
}
