/*
 * Runs the app under Robolectric. It resolves the launcher intent from the package manager and
 * builds that activity, then advances the main looper three seconds so the splash starts its next
 * screen. It builds that screen from the intent the splash started and prints the visible texts in
 * its view tree.
 */
package com.xml.Interface.DrivingLicenceTest_RTOExam;

import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Application;
import android.content.Intent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import java.util.concurrent.TimeUnit;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowLooper;

/**
 * Starts the app as Android does, with Robolectric as the host: the launcher activity from the
 * manifest, its 3-second splash, then the screen it opens. Prints what shows; run it with the
 * README's start command.
 */
@RunWith(RobolectricTestRunner.class)
public class AppLauncher {

    @Test
    public void start() throws Exception {
        Application app = RuntimeEnvironment.getApplication();
        Intent launch = app.getPackageManager().getLaunchIntentForPackage(app.getPackageName());
        Activity splash = start(launch);
        // Three seconds of looper time lets the splash's timed start run; the intent it started is
        // then read from the splash's shadow.
        ShadowLooper.idleMainLooper(3, TimeUnit.SECONDS);
        Activity main = start(shadowOf(splash).getNextStartedActivity());
        System.out.println("Splash finished: " + splash.isFinishing());
        System.out.println("Showing: " + main.getClass().getSimpleName());
        print(main.getWindow().getDecorView());
    }

    @SuppressWarnings("unchecked")
    static Activity start(Intent intent) throws ClassNotFoundException {
        // The activity class is loaded by name from the intent's component, so any launched screen
        // can be built without a compile-time reference to it.
        Class<? extends Activity> type = (Class<? extends Activity>) Class.forName(intent.getComponent().getClassName());
        System.out.println("Starting " + type.getSimpleName());
        return Robolectric.buildActivity(type, intent).setup().get();
    }

    static void print(View view) {
        // A hidden view is skipped together with all its children, so no text inside a gone or
        // invisible layout is printed.
        if (view.getVisibility() != View.VISIBLE) {
            return;
        }
        // Text views with empty text are left out, so only the labels a user would actually read
        // are printed.
        if (view instanceof TextView && ((TextView) view).getText().length() > 0) {
            System.out.println("  " + ((TextView) view).getText());
        }
        if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                print(((ViewGroup) view).getChildAt(i));
            }
        }
    }
}
