/*
 * Drives the English exam screen end to end under Robolectric. Each test opens the exam from the
 * language menu through the Screens helpers, taps options chosen from the screen's correctIndex,
 * and advances the clock past the answer pause and the question timer. It then checks the
 * counters, the option colours, the intent sent to the result screen and the saved history. The
 * cases are a pass at 11 of 15, the end after five wrong answers, a fail at 10 right, timeouts
 * counted as wrong, backing out before a timeout, and drawing the last question left.
 */
package com.xml.Interface.DrivingLicenceTest_RTOExam;

import static com.xml.Interface.DrivingLicenceTest_RTOExam.Screens.follow;
import static com.xml.Interface.DrivingLicenceTest_RTOExam.Screens.idle;
import static com.xml.Interface.DrivingLicenceTest_RTOExam.Screens.languageMenu;
import static com.xml.Interface.DrivingLicenceTest_RTOExam.Screens.tap;
import static com.xml.Interface.DrivingLicenceTest_RTOExam.Screens.waitFor;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.graphics.drawable.GradientDrawable;
import android.widget.LinearLayout;

import com.xml.Interface.DrivingLicenceTest_RTOExam.RTO_Activity.RTO_ExamResultActivity;
import com.xml.Interface.DrivingLicenceTest_RTOExam.RTO_Activity.RTO_StartTestActivity;

import java.util.HashSet;
import java.util.Set;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;

import unnamed.ExamData;
import unnamed.ExamResult;
import unnamed.ResultStore;

@RunWith(RobolectricTestRunner.class)
public class ExamTest {

    /**
     * The test waits until the first question text appears, so no tap ever lands on an empty
     * screen.
     */
    static RTO_StartTestActivity startTest() {
        RTO_StartTestActivity exam = follow(tap(languageMenu("english"), R.id.ripple_start_exam));
        waitFor(() -> exam.questionText.getText().length() > 0);
        return exam;
    }

    static LinearLayout option(RTO_StartTestActivity exam, int index) {
        // Indexes 0 to 2 map to the three option layouts in screen order, the same numbering
        // correctIndex uses.
        return new LinearLayout[]{exam.option1Layout, exam.option2Layout, exam.option3Layout}[index];
    }

    static int wrongOption(RTO_StartTestActivity exam) {
        // Adding 1 modulo 3 always gives an option other than correctIndex; correct 2, for
        // example, gives 0.
        return (exam.correctIndex + 1) % 3;
    }

    /** Taps the right option or a wrong one, then waits out the answer pause and the fades. */
    static void answer(RTO_StartTestActivity exam, boolean right) {
        option(exam, right ? exam.correctIndex : wrongOption(exam)).performClick();
        // Each answer advances the looper by the same 3000 ms, so after n answers the clock stands
        // n times 3000 ms past the start.
        idle(3000);
    }

    static int color(LinearLayout layout) {
        // Reads the solid fill of the option's GradientDrawable background, which is where the
        // screen shows right and wrong.
        return ((GradientDrawable) layout.getBackground()).getColor().getDefaultColor();
    }

    static Intent result(RTO_StartTestActivity exam) {
        // Peeking leaves the started intent queued, so a later follow on the same exam still finds
        // it.
        Intent result = shadowOf(exam).peekNextStartedActivity();
        assertEquals(RTO_ExamResultActivity.class.getName(), result.getComponent().getClassName());
        assertEquals("english", result.getStringExtra("lang"));
        assertTrue(exam.isFinishing());
        return result;
    }

    @Test
    public void takesFifteenDifferentQuestionsThenShowsAndSavesThePass() {
        RTO_StartTestActivity exam = startTest();
        Set<String> shown = new HashSet<>();
        // Questions 1 to 11 are answered right and 12 to 15 wrong, which gives 11 right and 4
        // wrong.
        for (int i = 1; i <= 15; i++) {
            assertEquals("Q. " + i, exam.queNumberText.getText().toString());
            // The question text plus the first option's text identifies each draw; 15 distinct
            // keys show that no question came up twice.
            shown.add(exam.questionText.getText() + " " + exam.option1Text.getText());
            answer(exam, i <= 11);
        }
        assertEquals(15, shown.size());
        assertEquals("11", exam.correctAnsText.getText().toString());
        assertEquals("4", exam.wrongAnsText.getText().toString());
        assertEquals("11/15", exam.resultText.getText().toString());
        Intent intent = result(exam);
        assertEquals(11, intent.getIntExtra("right", -1));
        assertEquals(4, intent.getIntExtra("wrong", -1));
        // With 11 right the result flag is true, while tenRightFail expects false for 10, so 11 is
        // the pass mark.
        assertTrue(intent.getBooleanExtra("result", false));
        assertEquals(15, intent.getIntExtra("attend", -1));

        RTO_ExamResultActivity result = follow(exam);
        assertEquals("11/15", result.scoreText.getText().toString());
        assertEquals("Congratulations!!", result.headlineText.getText().toString());
        assertEquals("Exam Result", result.id_header.getText().toString());
        // The attempt is already saved once the result screen is set up; entry 0 is the only one
        // because each test starts with empty preferences.
        ExamResult saved = new ResultStore(result).load(ExamData.ENGLISH_KEY).get(0);
        assertEquals(1, saved.getPassed());
        assertEquals(11, saved.getRightAnswers());
        assertEquals(4, saved.getWrongAnswers());
    }

    @Test
    public void fiveWrongTapsEndTheTestWithTheRightOptionGreenAndThePickRed() {
        RTO_StartTestActivity exam = startTest();
        for (int i = 1; i <= 5; i++) {
            int picked = wrongOption(exam);
            option(exam, picked).performClick();
            // Straight after the tap, before any looper time, the picked option is red and the
            // right one is green.
            assertEquals(0xFFC62828, color(option(exam, picked)));
            assertEquals(0xFF2E7D32, color(option(exam, exam.correctIndex)));
            assertEquals("" + i, exam.wrongAnsText.getText().toString());
            // After the fifth wrong answer only 500 ms pass before the result intent is expected.
            idle(i < 5 ? 3000 : 500);
        }
        Intent intent = result(exam);
        assertEquals(5, intent.getIntExtra("wrong", -1));
        assertEquals(0, intent.getIntExtra("right", -1));
        assertFalse(intent.getBooleanExtra("result", true));
    }

    @Test
    public void tenRightFail() {
        RTO_StartTestActivity exam = startTest();
        for (int i = 1; i <= 15; i++) {
            // Ten right answers and then five wrong ones, so the fifth wrong answer falls on the
            // fifteenth question.
            answer(exam, i <= 10);
        }
        Intent intent = result(exam);
        assertEquals(10, intent.getIntExtra("right", -1));
        assertFalse(intent.getBooleanExtra("result", true));
    }

    @Test
    public void theFirstQuestionTimesOutAsWrongAndATimeoutAfterFourWrongEndsTheTest() {
        RTO_StartTestActivity exam = startTest();
        // One second in, the timer reads 29, so it counts down from 30 in one-second steps.
        idle(1000);
        assertEquals("29", exam.timerText.getText().toString());
        // 29 more seconds run out the timer, and the timeout counts as one wrong answer.
        idle(29000);
        assertEquals("1", exam.wrongAnsText.getText().toString());
        // One further second moves on to question 2.
        idle(1000);
        assertEquals("Q. 2", exam.queNumberText.getText().toString());
        // Three wrong answers raise the count to four; the next 31 seconds let the timer run out,
        // which adds the fifth and ends the test.
        for (int i = 0; i < 3; i++) {
            answer(exam, false);
        }
        idle(31000);
        Intent intent = result(exam);
        assertEquals(5, intent.getIntExtra("wrong", -1));
        assertFalse(intent.getBooleanExtra("result", true));
    }

    @Test
    public void backingOutAfterFourWrongOpensNoResultWhenTheTimeWouldRunOut() {
        // The exam is built by hand from the menu's intent rather than through follow, so the test
        // holds the controller needed to pause, stop and destroy the screen.
        Intent start = shadowOf(tap(languageMenu("english"), R.id.ripple_start_exam)).getNextStartedActivity();
        ActivityController<RTO_StartTestActivity> screen = Robolectric.buildActivity(RTO_StartTestActivity.class, start).setup();
        RTO_StartTestActivity exam = screen.get();
        waitFor(() -> exam.questionText.getText().length() > 0);
        for (int i = 0; i < 4; i++) {
            answer(exam, false);
        }
        exam.onBackPressed();
        screen.pause().stop().destroy();
        // The clock runs past the 30-second timer after destroy, and no started intent shows that
        // the timeout of the closed screen opened no result.
        idle(31000);
        assertNull(shadowOf(exam).getNextStartedActivity());
    }

    @Test
    public void theLastQuestionLeftIsDrawn() {
        RTO_StartTestActivity exam = startTest();
        // Trimming questionList to one entry leaves a single question to draw; the assertions show
        // that answering draws it and removes it from the list.
        while (exam.questionList.size() > 1) {
            exam.questionList.remove(0);
        }
        String last = exam.questionList.get(0).getQuestion();
        answer(exam, true);
        assertEquals(last, exam.questionText.getText().toString());
        assertTrue(exam.questionList.isEmpty());
    }
}
