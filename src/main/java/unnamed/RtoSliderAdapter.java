/*
 * Supplies the rules slider's pages to a ViewPager: instantiateItem adds one ImageView for the
 * requested rule drawable to the container, and destroyItem removes that view when the pager drops
 * the page.
 */
package unnamed;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import androidx.viewpager.widget.PagerAdapter;

import com.xml.Interface.DrivingLicenceTest_RTOExam.R;

/**
 * Pages of the RTO rules slider: one image a rule.
 */
public class RtoSliderAdapter extends PagerAdapter {
    /**
     * The page count is this array's length, so adding a drawable here adds a page.
     */
    public static final int[] ruleImages = {R.drawable.rto_rule_1, R.drawable.rto_rule_2, R.drawable.rto_rule_3};
    public Context context;

    public RtoSliderAdapter(Context context) {
        this.context = context;
    }

    @Override
    public int getCount() {
        return ruleImages.length;
    }

    @Override
    public boolean isViewFromObject(View view, Object object) {
        // instantiateItem returns the page view itself as the key, so an identity check matches a
        // page to its view.
        return view == object;
    }

    @Override
    public Object instantiateItem(ViewGroup container, int position) {
        ImageView imageView = new ImageView(context);
        // FIT_CENTER scales the whole rule image to fit the page while keeping its aspect ratio.
        imageView.setScaleType(ImageView.ScaleType.FIT_CENTER);
        imageView.setImageResource(ruleImages[position]);
        container.addView(imageView);
        return imageView;
    }

    @Override
    public void destroyItem(ViewGroup container, int position, Object object) {
        container.removeView((View) object);
    }
}
