/*
 * Opens the conference schedule with the clock fixed through Joda-Time and checks which day page
 * is shown, its tabs and the time zone subtitle. It also checks the default shared preferences
 * that remember the last page and the day it was seen, marking sessions for the user's own
 * schedule, the floating button and the filter screen. openOn sets the device zone to UTC and
 * fixes the time to noon on a given day in Phoenix. The @After method puts the system clock back,
 * so the fixed time does not carry into later tests.
 */
package com.brivivel.android.app;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import android.content.SharedPreferences;
import android.preference.PreferenceManager;
import android.support.v4.view.ViewPager;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ListView;
import android.widget.TextView;

import com.brivivel.android.app.fragments.guide.filter.ScheduleFilteredListFragment;
import com.brivivel.android.app.model.features.guide.ScheduleFeature;
import com.brivivel.ghc_2014.R;
import com.github.clans.fab.FloatingActionButton;

import org.joda.time.DateTime;
import org.joda.time.DateTimeUtils;
import org.joda.time.DateTimeZone;
import org.junit.After;
import org.junit.Test;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.Shadows;

import java.util.ArrayList;
import java.util.Collections;

public class ScheduleTest extends AppTest {
    private View view;

    @After
    public void systemClock() {
        DateTimeUtils.setCurrentMillisSystem();
    }

    /** Opens the schedule at noon of this day in the schedule's zone, on a device in UTC. */
    private ViewPager openOn(String day) {
        DateTimeZone.setDefault(DateTimeZone.UTC);
        // Noon in Phoenix, which keeps UTC-7 all year, is 19:00 UTC, still the same calendar day
        // on the UTC device.
        DateTimeUtils.setCurrentMillisFixed(new DateTime(day + "T12:00",
                DateTimeZone.forID("America/Phoenix")).getMillis());
        start();
        tap("Schedule");
        view = current().getView();
        return view.findViewById(R.id.pager);
    }

    private ListView page(int position) {
        return list(page(current(), position));
    }

    private static SharedPreferences prefs() {
        return PreferenceManager.getDefaultSharedPreferences(RuntimeEnvironment.getApplication());
    }

    @Test
    public void daysAreSortedAndSessionsMarkedForMySchedule() {
        final ViewPager pager = openOn("2014-10-09");
        assertEquals("Schedule", title());
        // The subtitle names the schedule's zone, not the device's UTC.
        assertEquals("Time zone: MDT", activity.getToolbar().getSubtitle());
        final ViewGroup tabs = view.findViewById(R.id.tabs);
        assertEquals("Sat 11 Oct", ((TextView) tabs.getChildAt(2)).getText().toString());
        // On 9 Oct the page for that day, page 1, is selected and its tab is marked.
        assertEquals(1, pager.getCurrentItem());
        assertTrue(tabs.getChildAt(1).isSelected());

        tabs.getChildAt(0).performClick();
        idle();
        assertEquals(0, pager.getCurrentItem());
        assertEquals(0, prefs().getInt("LAST_VISITED_DAT_AT_schedule", -1));
        // The page index is stored together with the day of the year when it was chosen: 9 Oct
        // 2014 is day 282 (273 days up to the end of September, plus 9).
        assertEquals(282, prefs().getInt("LAST_DAY_I_LOOKED_AT_schedule", -1));
        tap(page(0), "Opening keynote");
        // Tapping the same session twice marks it and then unmarks it, so only the keynote remains
        // marked.
        tap(page(0), "Security by design");
        tap(page(0), "Security by design");

        view.findViewById(R.id.fab).performClick();
        idle();
        assertEquals(Collections.singletonList("Opening keynote"), rows(list(current())));
        activity.onBackPressed();
        idle();
        Shadows.shadowOf(activity).clickMenuItem(R.id.menu_filter);
        idle();
        assertTrue(current() instanceof ScheduleFilteredListFragment);
        // The filtered list clears the time zone subtitle.
        assertNull(activity.getToolbar().getSubtitle());
    }

    @Test
    public void freshOpenShowsTheNearestDayAndATieGoesToTheEarlierOne() {
        // 10 Oct falls a day after page 1 (9 Oct) and a day before page 2 (Sat 11 Oct); the
        // earlier one, page 1, is expected.
        assertEquals(1, openOn("2014-10-10").getCurrentItem());
    }

    @Test
    public void sameDayReopensTheLastPageWhileItIsInRange() {
        prefs().edit().putInt("LAST_DAY_I_LOOKED_AT_schedule", 282)
                .putInt("LAST_VISITED_DAT_AT_schedule", 2).commit();
        // Because the stored day matches today, page 2 is reopened instead of the nearest day's
        // page 1.
        assertEquals(2, openOn("2014-10-09").getCurrentItem());
        prefs().edit().putInt("LAST_VISITED_DAT_AT_schedule", 3).commit();
        // A stored index of 3 is beyond the last page, so the test expects page 0 rather than page
        // 1.
        assertEquals(0, openOn("2014-10-09").getCurrentItem());
    }

    @Test
    public void scheduleWithoutDaysShowsNoContent() {
        start();
        // Empties the schedule's days in the loaded config before the screen is opened.
        activity.getHoustonProvider().getApplicationConfig().toBlocking().first()
                .data.<ScheduleFeature>getFeatureById("schedule").days = new ArrayList<>();
        tap("Schedule");
        view = current().getView();
        assertEquals(View.VISIBLE, view.findViewById(R.id.no_content).getVisibility());
        assertEquals(View.GONE, view.findViewById(R.id.content).getVisibility());
    }

    @Test
    public void fabHidesWhileTheListScrollsUp() {
        openOn("2014-10-08");
        final FloatingActionButton fab = view.findViewById(R.id.fab);
        // Moving down the list to row 6 hides the button, and going back to row 0 shows it again.
        page(0).setSelection(6);
        idle();
        assertTrue(fab.isHidden());
        page(0).setSelection(0);
        idle();
        assertFalse(fab.isHidden());
    }
}
