/*
 * Gives a view a state-list animator that animates its elevation to zero while it is enabled,
 * liftable and not lifted, to the given value while merely enabled, and to zero at once otherwise.
 */
package unnamed;

import android.animation.ObjectAnimator;
import android.animation.StateListAnimator;
import android.view.View;

import com.google.android.material.R;

public class AppBarElevationHelper {

    public static void applyStateListElevation(View view, float elevation) {
        long duration = view.getResources().getInteger(R.integer.app_bar_elevation_anim_duration);
        StateListAnimator stateListAnimator = new StateListAnimator();
        // The first matching entry wins, so this more specific entry must come before the plain
        // enabled one or it would never apply.
        stateListAnimator.addState(new int[]{android.R.attr.enabled, R.attr.state_liftable, -R.attr.state_lifted},
                ObjectAnimator.ofFloat(view, "elevation", 0.0f).setDuration(duration));
        stateListAnimator.addState(new int[]{android.R.attr.enabled},
                ObjectAnimator.ofFloat(view, "elevation", elevation).setDuration(duration));
        // The empty state set matches any view that matched nothing above, for example a disabled
        // one, and a zero duration drops elevation instantly.
        stateListAnimator.addState(new int[0], ObjectAnimator.ofFloat(view, "elevation", 0.0f).setDuration(0));
        view.setStateListAnimator(stateListAnimator);
    }
}
