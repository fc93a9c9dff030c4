/*
 * Checks exam history per language. It opens the result screen directly with the extras the exam
 * sends, which saves the attempt, then opens the history screen from that language's menu. It
 * checks the rows, the empty state, the clear-all dialog and what ResultStore holds afterwards.
 */
package com.xml.Interface.DrivingLicenceTest_RTOExam;

import static com.xml.Interface.DrivingLicenceTest_RTOExam.Screens.LANGUAGES;
import static com.xml.Interface.DrivingLicenceTest_RTOExam.Screens.follow;
import static com.xml.Interface.DrivingLicenceTest_RTOExam.Screens.idle;
import static com.xml.Interface.DrivingLicenceTest_RTOExam.Screens.languageMenu;
import static com.xml.Interface.DrivingLicenceTest_RTOExam.Screens.tap;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.content.DialogInterface;
import android.content.Intent;
import android.graphics.Color;
import android.view.View;
import android.widget.TextView;

import androidx.appcompat.app.AlertDialog;

import com.xml.Interface.DrivingLicenceTest_RTOExam.RTO_Activity.RTO_ExamHistoryActivity;
import com.xml.Interface.DrivingLicenceTest_RTOExam.RTO_Activity.RTO_ExamResultActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowDialog;

import unnamed.ExamData;
import unnamed.ResultStore;

@RunWith(RobolectricTestRunner.class)
public class HistoryTest {

    /** The result screen as the test opens it when it ends. */
    static ActivityController<RTO_ExamResultActivity> opened(String lang, int right, int wrong) {
        // Builds the extras the exam sends: a pass when right is 11 or more, and attend as right
        // plus wrong, so 12 right and 3 wrong give a pass with 15 attended.
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), RTO_ExamResultActivity.class)
                .putExtra("lang", lang).putExtra("right", right).putExtra("wrong", wrong)
                .putExtra("result", right >= 11).putExtra("attend", right + wrong);
        // setup takes the screen through create, start and resume, so the attempt is saved before
        // the caller gets the activity.
        return Robolectric.buildActivity(RTO_ExamResultActivity.class, intent).setup();
    }

    static RTO_ExamResultActivity result(String lang, int right, int wrong) {
        return opened(lang, right, wrong).get();
    }

    static RTO_ExamHistoryActivity history(String lang) {
        return follow(tap(languageMenu(lang), R.id.ripple_result));
    }

    static String text(View row, int id) {
        return ((TextView) row.findViewById(id)).getText().toString();
    }

    @Test
    public void eachLanguageKeepsItsOwnAttemptsNewestFirstWithFailsInRed() {
        String[] fails = {"You failed test", "માફ કરશો! તમે પરીક્ષણમાં નિષ્ફળ ગયા છો",
                "माफ़ कीजिये! आप परीक्षा में असफल रहे हैं", "क्षमस्व! आपण चाचणी अयशस्वी"};
        String[] passes = {"Pass", "પાસ", "पास", "पास"};
        // For each language a pass of 12 and 3 is saved first and a fail with 10 minus i right
        // second; hindi, at i equal to 2, fails with 8/15.
        for (int i = 0; i < 4; i++) {
            result(LANGUAGES[i], 12, 3);
            RTO_ExamResultActivity failed = result(LANGUAGES[i], 10 - i, 5);
            assertEquals(fails[i], failed.headlineText.getText().toString());
            assertEquals((10 - i) + "/15", failed.scoreText.getText().toString());

            RTO_ExamHistoryActivity history = history(LANGUAGES[i]);
            // Exactly two rows show that each language's history stays separate from the attempts
            // saved for the other languages in earlier passes.
            assertEquals(2, history.listView.getAdapter().getCount());
            // Row 0 is the newest attempt, the fail, in red; row 1 is the older pass in black with
            // that language's pass text.
            View newest = history.listView.getAdapter().getView(0, null, history.listView);
            assertEquals("" + (10 - i), text(newest, R.id.correct));
            assertEquals(Color.RED, ((TextView) newest.findViewById(R.id.pass_result)).getCurrentTextColor());
            View oldest = history.listView.getAdapter().getView(1, null, history.listView);
            assertEquals(passes[i], text(oldest, R.id.pass_result));
            assertEquals(Color.BLACK, ((TextView) oldest.findViewById(R.id.pass_result)).getCurrentTextColor());
        }
        // A language outside the four is saved under the marathi key, which gives marathi its
        // third attempt.
        result("kannada", 11, 0);
        assertEquals(3, new ResultStore(RuntimeEnvironment.getApplication()).load(ExamData.MARATHI_KEY).size());
    }

    @Test
    public void anEmptyHistorySaysSoAndClearingAsksFirst() {
        // A fresh test has nothing saved, so the gujarati history shows its no-data text and the
        // clear button is disabled.
        RTO_ExamHistoryActivity empty = history("gujarati");
        assertEquals(View.VISIBLE, empty.noDataText.getVisibility());
        assertEquals("કોઈ ઇતિહાસ મળ્યો નથી", empty.noDataText.getText().toString());
        assertFalse(empty.clearAllButton.isEnabled());

        result("english", 11, 4);
        RTO_ExamHistoryActivity history = history("english");
        history.clearAllButton.performClick();
        AlertDialog dialog = (AlertDialog) ShadowDialog.getLatestDialog();
        // Cancelling the dialog keeps the single saved attempt both on screen and in the store.
        dialog.getButton(DialogInterface.BUTTON_NEGATIVE).performClick();
        idle(0);
        assertEquals(1, history.listView.getAdapter().getCount());
        assertEquals(1, new ResultStore(history).load(ExamData.ENGLISH_KEY).size());

        // Confirming this time empties the store and replaces the list with the no-data text.
        history.clearAllButton.performClick();
        ((AlertDialog) ShadowDialog.getLatestDialog()).getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        idle(0);
        assertEquals(View.VISIBLE, history.noDataText.getVisibility());
        assertEquals(View.GONE, history.listView.getVisibility());
        assertTrue(new ResultStore(history).load(ExamData.ENGLISH_KEY).isEmpty());
    }

    @Test
    public void turningTheResultScreenDoesNotSaveTheAttemptAgain() {
        // recreate tears down and rebuilds the result screen with the same intent; a single saved
        // attempt shows that the rebuild does not save it again.
        opened("hindi", 12, 3).recreate();
        assertEquals(1, new ResultStore(RuntimeEnvironment.getApplication()).load(ExamData.HINDI_KEY).size());
    }
}
