package unnamed;

import android.animation.ObjectAnimator;
import android.animation.StateListAnimator;
import android.view.View;

import com.google.android.material.R;

public class AppBarElevationHelper {

    /**
     * Entries match in the order added, so the liftable-but-not-lifted entry must precede the
     * broader one, and the empty set comes last as the catch-all.
     */
    public static void applyStateListElevation(View view, float f) {
        int integer = view.getResources().getInteger(R.integer.app_bar_elevation_anim_duration);
        StateListAnimator stateListAnimator = new StateListAnimator();
        int[] iArr = {16842766, R.attr.state_liftable, -R.attr.state_lifted};
        long j = (long) integer;
        ObjectAnimator duration = ObjectAnimator.ofFloat(view, "elevation", 0.0f).setDuration(j);
        stateListAnimator.addState(iArr, duration);
        int[] iArr2 = {16842766};
        ObjectAnimator duration2 = ObjectAnimator.ofFloat(view, "elevation", f).setDuration(j);
        stateListAnimator.addState(iArr2, duration2);
        // The zero duration makes the final fallback snap to 0 elevation instead of animating.
        ObjectAnimator duration3 = ObjectAnimator.ofFloat(view, "elevation", 0.0f).setDuration(0);
        stateListAnimator.addState(new int[0], duration3);
        view.setStateListAnimator(stateListAnimator);
    }
}
