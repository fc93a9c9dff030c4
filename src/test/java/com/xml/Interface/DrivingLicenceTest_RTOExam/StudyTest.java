/*
 * Checks the two study screens reached from each language menu. The question bank has a question
 * tab and a road-sign tab, and the prepare screen steps through every question. The bank's
 * fragments are fetched from the fragment manager by index, 0 for questions and 1 for signs, and
 * their rows are bound by calling the adapters directly. The prepare screen fills its question
 * text later, so the test waits for it before stepping. The expected counts of eighteen questions
 * and four signs depend on the data the screens load.
 */
package com.xml.Interface.DrivingLicenceTest_RTOExam;

import static com.xml.Interface.DrivingLicenceTest_RTOExam.Screens.LANGUAGES;
import static com.xml.Interface.DrivingLicenceTest_RTOExam.Screens.follow;
import static com.xml.Interface.DrivingLicenceTest_RTOExam.Screens.idle;
import static com.xml.Interface.DrivingLicenceTest_RTOExam.Screens.languageMenu;
import static com.xml.Interface.DrivingLicenceTest_RTOExam.Screens.tap;
import static com.xml.Interface.DrivingLicenceTest_RTOExam.Screens.waitFor;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;

import android.content.res.Resources;
import android.graphics.Color;
import android.graphics.drawable.GradientDrawable;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListAdapter;
import android.widget.TextView;

import com.xml.Interface.DrivingLicenceTest_RTOExam.RTO_Activity.RTO_PrepareExamFileActivity;
import com.xml.Interface.DrivingLicenceTest_RTOExam.RTO_Activity.RTO_QuestionFileActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import unnamed.QuestionListFragment;
import unnamed.RtoListTabFragment;

@RunWith(RobolectricTestRunner.class)
public class StudyTest {

    /**
     * Reads a TextView inside an adapter row, where the activity-level findViewById cannot reach.
     */
    static String text(View row, int id) {
        return ((TextView) row.findViewById(id)).getText().toString();
    }

    @Test
    public void theQuestionBankListsTheQuestionsAndTheRoadSignsInEachLanguage() {
        // Both arrays follow LANGUAGES order, so index i gives each language its tab labels and
        // page labels. The header must show page label 0.
        int[] tabs = {R.array.tab_english, R.array.tab_gujarati, R.array.tab_hindi, R.array.tab_marathi};
        int[] pages = {R.array.qustion_page_english, R.array.qustion_page_gujarati, R.array.qustion_page_hindi, R.array.qustion_page_marathi};
        for (int i = 0; i < 4; i++) {
            RTO_QuestionFileActivity bank = follow(tap(languageMenu(LANGUAGES[i]), R.id.ripple_queastionbank));
            Resources resources = bank.getResources();
            assertEquals(resources.getStringArray(pages[i])[0], bank.headerText.getText().toString());
            assertEquals(resources.getStringArray(tabs[i])[0], bank.tabLayout.getTabAt(0).getText().toString());
            assertEquals(resources.getStringArray(tabs[i])[1], bank.tabLayout.getTabAt(1).getText().toString());
            // Selecting tab 1 moves the pager only after the looper idles. Setting the pager back
            // to 0 must select tab 0 at once, so the two stay linked both ways.
            bank.tabLayout.getTabAt(1).select();
            idle(500);
            assertEquals(1, bank.pager.getCurrentItem());
            bank.pager.setCurrentItem(0);
            assertEquals(0, bank.tabLayout.getSelectedTabPosition());

            // Depends on the fragment order in the manager: index 0 is the question list.
            QuestionListFragment questions = (QuestionListFragment) bank.getSupportFragmentManager().getFragments().get(0);
            ListAdapter list = questions.listView.getAdapter();
            // Row 2's question text ends with "3", so displayed numbering starts at 1. Row 2 shows
            // its sign image while row 0 has its sign view gone.
            assertEquals(18, list.getCount());
            View row = list.getView(2, null, questions.listView);
            assertTrue(text(row, R.id.que).endsWith("3"));
            assertEquals(questions.questions.get(2).getAnswer(), text(row, R.id.answer));
            assertEquals(View.VISIBLE, row.findViewById(R.id.sign).getVisibility());
            assertEquals(View.GONE, list.getView(0, null, questions.listView).findViewById(R.id.sign).getVisibility());

            // Index 1 is the sign list. Its row 3 must carry the answer of question index 14.
            RtoListTabFragment signs = (RtoListTabFragment) bank.getSupportFragmentManager().getFragments().get(1);
            assertEquals(4, signs.listView.getAdapter().getCount());
            View sign = signs.listView.getAdapter().getView(3, null, signs.listView);
            assertEquals(questions.questions.get(14).getAnswer(), text(sign, R.id.answer));
            assertNotNull(((ImageView) sign.findViewById(R.id.sign)).getDrawable());
            // Detaching and reattaching rebuilds both fragments' views. The counts must match
            // afterwards, so the lists must be rebuilt from data the fragments still hold.
            bank.getSupportFragmentManager().beginTransaction().detach(questions).detach(signs).commitNow();
            bank.getSupportFragmentManager().beginTransaction().attach(questions).attach(signs).commitNow();
            assertEquals(18, questions.listView.getAdapter().getCount());
            assertEquals(4, signs.listView.getAdapter().getCount());
        }
        RTO_QuestionFileActivity english = follow(tap(languageMenu("english"), R.id.ripple_queastionbank));
        RtoListTabFragment signs = (RtoListTabFragment) english.getSupportFragmentManager().getFragments().get(1);
        // In English the first sign's answer is a fixed text.
        assertEquals("Stop", text(signs.listView.getAdapter().getView(0, null, signs.listView), R.id.answer));
    }

    @Test
    public void preparingWalksThroughEveryQuestionWithItsAnswerMarked() {
        RTO_PrepareExamFileActivity prepare = follow(tap(languageMenu("english"), R.id.ripple_prepare_exam));
        // Waits until the first question text is shown before reading the screen.
        waitFor(() -> prepare.questionText.getText().length() > 0);
        assertEquals("Prepare for Exam", prepare.headerText.getText().toString());
        assertEquals("A red traffic light means:", prepare.questionText.getText().toString());
        // Layouts and texts are indexed 0 to 2 to match the correct-answer index parsed from each
        // question.
        LinearLayout[] options = {prepare.option1Layout, prepare.option2Layout, prepare.option3Layout};
        TextView[] texts = {prepare.option1Text, prepare.option2Text, prepare.option3Text};
        for (int i = 0; i < 18; i++) {
            assertEquals("Q. " + (i + 1), prepare.questionCounterText.getText().toString());
            int correct = Integer.parseInt(prepare.questions.get(i).getCorrectAnswer());
            // The correct option is marked before any tap, with a 0xFF1565C0 fill and white text.
            assertEquals(0xFF1565C0, ((GradientDrawable) options[correct].getBackground()).getColor().getDefaultColor());
            assertEquals(Color.WHITE, texts[correct].getCurrentTextColor());
            assertFalse(prepare.isFinishing());
            // (i + 1) % 3 taps options 1, 2, 0, 1, ..., so some taps miss the correct option. The
            // counter check on the next pass needs the screen to move to the next question after
            // one second either way.
            options[(i + 1) % 3].performClick();
            idle(1000);
        }
        // After the eighteenth tap and idle, the screen must finish itself.
        assertTrue(prepare.isFinishing());
    }
}
