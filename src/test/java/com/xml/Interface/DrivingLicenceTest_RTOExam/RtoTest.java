/*
 * Checks the office list with its search, the details screen it opens, and the rules image slider.
 * The office list is filled by a background AsyncTask, so tests poll with Screens.waitFor until
 * the screen's adapter exists before reading rows. Rows are bound by calling the adapter directly,
 * which does not depend on the ListView having laid them out. Counts, names and details depend on
 * the office data the screen loads.
 */
package com.xml.Interface.DrivingLicenceTest_RTOExam;

import static com.xml.Interface.DrivingLicenceTest_RTOExam.Screens.follow;
import static com.xml.Interface.DrivingLicenceTest_RTOExam.Screens.idle;
import static com.xml.Interface.DrivingLicenceTest_RTOExam.Screens.launch;
import static com.xml.Interface.DrivingLicenceTest_RTOExam.Screens.tap;
import static com.xml.Interface.DrivingLicenceTest_RTOExam.Screens.waitFor;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.view.View;
import android.widget.TextView;

import com.xml.Interface.DrivingLicenceTest_RTOExam.RTO_Activity.RTO_MainActivity;
import com.xml.Interface.DrivingLicenceTest_RTOExam.RTO_Activity.RTO_RTODetails;
import com.xml.Interface.DrivingLicenceTest_RTOExam.RTO_Activity.RTO_RtoInformation;
import com.xml.Interface.DrivingLicenceTest_RTOExam.RTO_Activity.RTO_RtoRulesActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;

@RunWith(RobolectricTestRunner.class)
public class RtoTest {

    static RTO_RtoInformation offices() {
        // Reaches the list as a user does, from the main menu's info entry. It then waits up to
        // ten seconds for the adapter, after which the test fails.
        RTO_RtoInformation offices = follow(tap(launch(RTO_MainActivity.class), R.id.ripple_rtoinfo));
        waitFor(() -> offices.adapter != null);
        return offices;
    }

    static String name(RTO_RtoInformation offices, int position) {
        // A null convertView makes the adapter inflate a fresh row, so the text read is what it
        // binds for that position, header rows included.
        View row = offices.adapter.getView(position, null, offices.listView);
        return ((TextView) row.findViewById(R.id.name)).getText().toString();
    }

    @Test
    public void theOfficesStandUnderTheirStatesAndTheSearchFiltersThem() {
        RTO_RtoInformation offices = offices();
        // Ten rows in all, states and offices together. Row 0 is a state header shown with its
        // code, and row 1 is the first office under it.
        assertEquals(10, offices.listView.getAdapter().getCount());
        assertEquals("Gujarat:GJ", name(offices, 0));
        assertEquals("Ahmedabad", name(offices, 1));

        // "PUNE" still matches Pune and leaves a single row, so the state headers drop out of a
        // filtered list. Any search text shows the clear icon.
        offices.searchField.setText("PUNE");
        assertEquals(1, offices.listView.getAdapter().getCount());
        assertEquals("Pune", name(offices, 0));
        assertEquals(View.VISIBLE, offices.clearSearchIcon.getVisibility());
        // A search with no match swaps the list for the no-data view.
        offices.searchField.setText("delhi");
        assertEquals(0, offices.listView.getAdapter().getCount());
        assertEquals(View.VISIBLE, offices.noDataView.getVisibility());
        assertEquals(View.GONE, offices.listView.getVisibility());

        // Clearing restores all ten rows and hides the no-data view and the clear icon.
        offices.clearSearchIcon.performClick();
        assertEquals(10, offices.listView.getAdapter().getCount());
        assertEquals(View.GONE, offices.noDataView.getVisibility());
        assertEquals(View.GONE, offices.clearSearchIcon.getVisibility());
    }

    @Test
    public void aSearchKeptThroughTurningTheScreenDoesNotCrashItsReload() {
        // Built directly rather than from the main menu, since only this screen's reload is under
        // test.
        ActivityController<RTO_RtoInformation> screen = Robolectric.buildActivity(RTO_RtoInformation.class).setup();
        waitFor(() -> screen.get().adapter != null);
        screen.get().searchField.setText("pune");
        // recreate runs a configuration change. The new instance must load its list again, and the
        // typed search must be kept.
        RTO_RtoInformation turned = screen.recreate().get();
        waitFor(() -> turned.adapter != null);
        assertEquals("pune", turned.searchField.getText().toString());
    }

    @Test
    public void tappingAnOfficeOpensItsDetailsAndAHeaderNothing() {
        RTO_RtoInformation offices = offices();
        // Position 4 of the unfiltered list must start no screen. A null view still reaches the
        // item click listener.
        offices.listView.performItemClick(null, 4, 4);
        assertNull(shadowOf(offices).getNextStartedActivity());
        // After filtering, position 0 is Pune, so the click must open the filtered row, not
        // unfiltered row 0.
        offices.searchField.setText("pune");
        offices.listView.performItemClick(null, 0, 0);
        RTO_RTODetails details = follow(offices);
        assertEquals("Pune", details.headerText.getText().toString());
        // Each detail field holds a leading space before its value, while the header has none.
        assertEquals(" Pune", details.cityText.getText().toString());
        assertEquals(" MH-12", details.codeText.getText().toString());
        assertEquals(" Sangam Bridge, Pune", details.addressText.getText().toString());
        assertEquals(" 020-00000005", details.phoneText.getText().toString());
        details.urlText.performClick();
        Intent view = shadowOf(details).getNextStartedActivity();
        assertEquals(Intent.ACTION_VIEW, view.getAction());
        assertEquals("https://parivahan.gov.in", view.getDataString());
    }

    @Test
    public void theRulesSlideOnEveryFourSecondsBackAndForth() {
        RTO_RtoRulesActivity rules = follow(tap(launch(RTO_MainActivity.class), R.id.ripple_rtorules));
        assertEquals(3, rules.imageSlider.getAdapter().getCount());
        // Three pages, one move every four seconds, forward to the last page and then back. Each
        // page is checked before a 4000 ms idle, so six checks cover five moves.
        int[] pages = {0, 1, 2, 1, 0, 1};
        for (int page : pages) {
            assertEquals(page, rules.imageSlider.getCurrentItem());
            idle(4000);
        }
        // The slider must have page views attached after the slides.
        assertTrue(rules.imageSlider.getChildCount() > 0);
    }
}
