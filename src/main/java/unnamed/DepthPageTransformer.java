/*
 * Turns ViewPager pages about a vertical edge like a cube: a page moving off to the left pivots on
 * its right edge, a page coming from the right pivots on its left edge, and pages more than one
 * position away are hidden.
 */
package unnamed;

import android.view.View;

import androidx.viewpager.widget.ViewPager;

public class DepthPageTransformer implements ViewPager.PageTransformer {
    @Override
    public void transformPage(View view, float position) {
        view.setCameraDistance(20000.0f);
        if (position < -1.0f) {
            view.setAlpha(0.0f);
        } else if (position <= 0.0f) {
            view.setAlpha(1.0f);
            view.setPivotX(view.getWidth());
            // At position -0.5 the page turns 0.5 × 90 = 45 degrees.
            view.setRotationY(Math.abs(position) * 90.0f);
        } else if (position <= 1.0f) {
            view.setAlpha(1.0f);
            view.setPivotX(0.0f);
            view.setRotationY(Math.abs(position) * -90.0f);
        } else {
            view.setAlpha(0.0f);
        }
    }
}
