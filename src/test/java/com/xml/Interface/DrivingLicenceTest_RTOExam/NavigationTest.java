/*
 * Drives the app's screens under Robolectric and checks where each tap, back press or timer leads:
 * the launcher splash, the main menu, the exam language screen and its per-language menus, and the
 * ad views. Navigation is checked in one of two ways: assertOpens reads the intent the current
 * screen started, or the shared Screens.follow helper builds the next screen from that intent.
 * Timed behaviour is checked by idling the main looper for set spans with Screens.idle. Each test
 * launches its own activities.
 */
package com.xml.Interface.DrivingLicenceTest_RTOExam;

import static com.xml.Interface.DrivingLicenceTest_RTOExam.Screens.LANGUAGES;
import static com.xml.Interface.DrivingLicenceTest_RTOExam.Screens.follow;
import static com.xml.Interface.DrivingLicenceTest_RTOExam.Screens.idle;
import static com.xml.Interface.DrivingLicenceTest_RTOExam.Screens.languageMenu;
import static com.xml.Interface.DrivingLicenceTest_RTOExam.Screens.launch;
import static com.xml.Interface.DrivingLicenceTest_RTOExam.Screens.tap;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Application;
import android.app.Dialog;
import android.content.Context;
import android.content.Intent;
import android.net.ConnectivityManager;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.widget.TextView;

import com.xml.Interface.DrivingLicenceTest_RTOExam.RTO_Activity.RTO_ExamHistoryActivity;
import com.xml.Interface.DrivingLicenceTest_RTOExam.RTO_Activity.RTO_ExamLanguageActivity;
import com.xml.Interface.DrivingLicenceTest_RTOExam.RTO_Activity.RTO_FileOptionActivity;
import com.xml.Interface.DrivingLicenceTest_RTOExam.RTO_Activity.RTO_MainActivity;
import com.xml.Interface.DrivingLicenceTest_RTOExam.RTO_Activity.RTO_PrepareExamFileActivity;
import com.xml.Interface.DrivingLicenceTest_RTOExam.RTO_Activity.RTO_QuestionFileActivity;
import com.xml.Interface.DrivingLicenceTest_RTOExam.RTO_Activity.RTO_RtoInformation;
import com.xml.Interface.DrivingLicenceTest_RTOExam.RTO_Activity.RTO_RtoRulesActivity;
import com.xml.Interface.DrivingLicenceTest_RTOExam.RTO_Activity.RTO_Splash_screen;
import com.xml.Interface.DrivingLicenceTest_RTOExam.RTO_Activity.RTO_StartTestActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

@RunWith(RobolectricTestRunner.class)
public class NavigationTest {

    /**
     * Takes the next started intent off Robolectric's queue, so two calls on one activity check
     * two starts in order. It fails if nothing was started or if the target class differs.
     */
    static void assertOpens(Activity from, Class<?> screen) {
        Intent next = shadowOf(from).getNextStartedActivity();
        assertNotNull(next);
        assertEquals(screen.getName(), next.getComponent().getClassName());
    }

    /**
     * Reads a TextView's text by id. A missing view or one of another type throws instead of
     * failing an assertion.
     */
    static String text(Activity activity, int id) {
        return ((TextView) activity.findViewById(id)).getText().toString();
    }

    @Test
    public void theLauncherSplashOpensTheMainMenuAfterThreeSeconds() {
        Application app = RuntimeEnvironment.getApplication();
        // The launch intent comes from the package manager, so this also checks that the manifest
        // makes the splash the launcher screen.
        Intent launch = app.getPackageManager().getLaunchIntentForPackage(app.getPackageName());
        assertEquals(RTO_Splash_screen.class.getName(), launch.getComponent().getClassName());
        RTO_Splash_screen splash = Robolectric.buildActivity(RTO_Splash_screen.class, launch).setup().get();
        // Bitwise test of the window flags: fullscreen must be set, whatever other flags are
        // present.
        assertTrue((splash.getWindow().getAttributes().flags & WindowManager.LayoutParams.FLAG_FULLSCREEN) != 0);
        // At 2900 ms, just short of three seconds, no start may be queued yet. The next 100 ms
        // reaches 3000 and the delayed start must have fired.
        idle(2900);
        // peek does not remove the intent, so follow below can still read it.
        assertNull(shadowOf(splash).peekNextStartedActivity());
        idle(100);
        assertTrue(follow(splash) instanceof RTO_MainActivity);
        assertTrue(splash.isFinishing());
    }

    @Test
    public void theMainMenuOpensEachEntryAndExitsOnTheSecondBack() {
        RTO_MainActivity main = launch(RTO_MainActivity.class);
        // tap returns the same activity, so each assertOpens reads the intent that tap just
        // queued. The info and nearby-school entries both expect the information screen.
        assertOpens(tap(main, R.id.ripple_rtoinfo), RTO_RtoInformation.class);
        assertOpens(tap(main, R.id.ripple_nearscool), RTO_RtoInformation.class);
        assertOpens(tap(main, R.id.ripple_exam), RTO_ExamLanguageActivity.class);
        assertOpens(tap(main, R.id.ripple_rtorules), RTO_RtoRulesActivity.class);
        // The first back only shows the toast and keeps the activity. No time is idled before the
        // second press, which then finishes it.
        main.onBackPressed();
        assertEquals("Please click BACK again to exit", ShadowToast.getTextOfLatestToast());
        assertFalse(main.isFinishing());
        main.onBackPressed();
        assertTrue(main.isFinishing());
    }

    @Test
    public void eachLanguageButtonOpensItsMenuAndTheArrowCloses() {
        // languageMenu taps the matching button and builds the menu from the intent it started, so
        // this extra is the one the button put there.
        for (String lang : LANGUAGES) {
            assertEquals(lang, languageMenu(lang).getIntent().getStringExtra("lang"));
        }
        RTO_ExamLanguageActivity languages = launch(RTO_ExamLanguageActivity.class);
        // The arrow is clicked directly rather than through tap, which expects a ripple wrapper
        // with a child.
        languages.findViewById(R.id.img_left_arrow).performClick();
        assertTrue(languages.isFinishing());
    }

    @Test
    public void theLanguageMenuIsInItsLanguageAndAnyOtherLangIsMarathi() {
        // Both arrays follow LANGUAGES order, so index i pairs a language with its header in
        // R.array.Lang and with its page labels. Each array needs at least four entries.
        int[] pages = {R.array.qustion_page_english, R.array.qustion_page_gujarati, R.array.qustion_page_hindi, R.array.qustion_page_marathi};
        Context context = RuntimeEnvironment.getApplication();
        String[] names = context.getResources().getStringArray(R.array.Lang);
        for (int i = 0; i < 4; i++) {
            Activity menu = languageMenu(LANGUAGES[i]);
            String[] labels = context.getResources().getStringArray(pages[i]);
            assertEquals(names[i], text(menu, R.id.id_header));
            int[] ids = {R.id.txt1, R.id.txt2, R.id.txt3, R.id.txt4};
            for (int j = 0; j < 4; j++) {
                assertEquals(labels[j], text(menu, ids[j]));
            }
        }
        // A lang outside LANGUAGES is built directly, because languageMenu would index its button
        // array with -1. The menu must still build and show this fixed header.
        Intent other = new Intent(context, RTO_FileOptionActivity.class).putExtra("lang", "kannada");
        assertEquals("मराठी", text(Robolectric.buildActivity(RTO_FileOptionActivity.class, other).setup().get(), R.id.id_header));
    }

    @Test
    public void eachLanguageMenuEntryOpensItsScreenWithItsExtras() {
        // One menu is reused: each tap queues one intent and each getNextStartedActivity removes
        // it, so the four checks read the four starts in order.
        Activity menu = languageMenu("hindi");
        Intent bank = shadowOf(tap(menu, R.id.ripple_queastionbank)).getNextStartedActivity();
        assertEquals(RTO_QuestionFileActivity.class.getName(), bank.getComponent().getClassName());
        assertEquals("hindi", bank.getStringExtra("lang"));
        // The -1 default makes a missing menu extra fail instead of passing as 0.
        assertEquals(0, bank.getIntExtra("menu", -1));
        Intent prepare = shadowOf(tap(menu, R.id.ripple_prepare_exam)).getNextStartedActivity();
        assertEquals(RTO_PrepareExamFileActivity.class.getName(), prepare.getComponent().getClassName());
        assertEquals("hindi", prepare.getStringExtra("lang"));
        // Read as a CharSequence, which accepts a plain String extra as well as styled text.
        assertEquals("परीक्षा की तैयारी", prepare.getCharSequenceExtra("headerData").toString());
        Intent test = shadowOf(tap(menu, R.id.ripple_start_exam)).getNextStartedActivity();
        assertEquals(RTO_StartTestActivity.class.getName(), test.getComponent().getClassName());
        assertEquals("hindi", test.getStringExtra("lang"));
        assertEquals(2, test.getIntExtra("menu", -1));
        assertEquals("टेस्ट शुरू करें", test.getCharSequenceExtra("headerData").toString());
        Intent history = shadowOf(tap(menu, R.id.ripple_result)).getNextStartedActivity();
        assertEquals(RTO_ExamHistoryActivity.class.getName(), history.getComponent().getClassName());
        assertEquals("hindi", history.getStringExtra("lang"));
        assertEquals(3, history.getIntExtra("menu", -1));
    }

    @Test
    public void noAdLoadsBannersHideOfflineAndTheAdDialogShows() {
        RTO_MainActivity main = launch(RTO_MainActivity.class);
        // The ad classes here report "no fill" on every load and never count as loaded. While
        // online, the bottom layout stays visible, the native ad container gets no children and
        // the interstitial stays unloaded.
        assertEquals(View.VISIBLE, main.bottomLayout.getVisibility());
        assertEquals(0, ((ViewGroup) main.findViewById(R.id.native_ad_container)).getChildCount());
        assertFalse(main.interstitialAd.isAdLoaded());
        // The ad dialog must still appear, holding its gif view, even though no interstitial
        // loaded.
        main.showAdDialog();
        Dialog dialog = ShadowDialog.getLatestDialog();
        assertTrue(dialog.isShowing());
        assertNotNull(dialog.findViewById(R.id.gifView));

        ConnectivityManager connectivity = (ConnectivityManager) main.getSystemService(Context.CONNECTIVITY_SERVICE);
        // A null active network makes the device look offline. New screens are launched after the
        // change, and the banner areas of both must be gone.
        shadowOf(connectivity).setActiveNetworkInfo(null);
        assertEquals(View.GONE, launch(RTO_MainActivity.class).bottomLayout.getVisibility());
        assertEquals(View.GONE, launch(RTO_ExamLanguageActivity.class).findViewById(R.id.baannnerbottom).getVisibility());
    }
}
