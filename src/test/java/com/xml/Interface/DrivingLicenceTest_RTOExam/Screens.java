package com.xml.Interface.DrivingLicenceTest_RTOExam;

import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.fail;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.os.Looper;
import android.view.ViewGroup;

import com.xml.Interface.DrivingLicenceTest_RTOExam.RTO_Activity.RTO_ExamLanguageActivity;

import java.util.concurrent.TimeUnit;
import java.util.function.BooleanSupplier;

import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowLooper;

/**
 * Moves through the app as a user does: taps what the user taps and opens the screen that the
 * tapped screen started, with the intent it built.
 */
final class Screens {
    /**
     * Order matters: languageMenu() and the tests index parallel arrays by position in this list.
     */
    static final String[] LANGUAGES = {"english", "gujarati", "hindi", "marathi"};

    private Screens() {
    }

    /**
     * An explicit intent, so getIntent() in the screen holds no extras.
     */
    static <T extends Activity> T launch(Class<T> type) {
        return Robolectric.buildActivity(type, new Intent(RuntimeEnvironment.getApplication(), type)).setup().get();
    }

    @SuppressWarnings("unchecked")
    static <T extends Activity> T follow(Activity from) {
        Intent next = shadowOf(from).getNextStartedActivity();
        assertNotNull("no screen was started", next);
        try {
            Class<T> type = (Class<T>) Class.forName(next.getComponent().getClassName());
            return Robolectric.buildActivity(type, next).setup().get();
        } catch (ClassNotFoundException e) {
            throw new AssertionError(e);
        }
    }

    /** A MaterialRippleLayout hands its click listener to its one child. */
    static <T extends Activity> T tap(T activity, int rippleId) {
        ((ViewGroup) activity.findViewById(rippleId)).getChildAt(0).performClick();
        // Returns the same screen so a tap can chain into follow() or assertOpens().
        return activity;
    }

    /** The language menu, reached from the exam language screen. */
    static Activity languageMenu(String lang) {
        int[] ripples = {R.id.ripple_english, R.id.ripple_gujarati, R.id.ripple_hindi, R.id.ripple_marathi};
        // A language outside LANGUAGES gives -1 here, and the array access throws.
        int index = java.util.Arrays.asList(LANGUAGES).indexOf(lang);
        return follow(tap(launch(RTO_ExamLanguageActivity.class), ripples[index]));
    }

    static void idle(long millis) {
        // Moves the paused main looper's clock forward by millis and runs every task that falls
        // due.
        ShadowLooper.idleMainLooper(millis, TimeUnit.MILLISECONDS);
    }

    /** Waits for a screen's AsyncTask, which runs on a real background thread. */
    static void waitFor(BooleanSupplier done) {
        // Polls for at most 10 s, sleeping 5 ms between tries.
        long end = System.currentTimeMillis() + 10000;
        while (System.currentTimeMillis() < end) {
            // Each round runs main-looper tasks, so a result the task posts back to the main
            // thread, such as onPostExecute, gets delivered.
            shadowOf(Looper.getMainLooper()).idle();
            if (done.getAsBoolean()) {
                return;
            }
            try {
                Thread.sleep(5);
            } catch (InterruptedException e) {
                throw new AssertionError(e);
            }
        }
        fail("timed out");
    }
}
