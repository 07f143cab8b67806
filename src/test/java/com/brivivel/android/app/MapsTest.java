/*
 * Drives the maps screen. Its map and list buttons switch a two-page pager and swap colours, and
 * both pages list the same category's rooms. The filter screen narrows the places, and a tap there
 * opens a note tagged with the event and the place.
 */
package com.brivivel.android.app;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.graphics.drawable.ColorDrawable;
import android.support.v4.app.Fragment;
import android.support.v4.view.ViewPager;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import com.brivivel.android.app.fragments.guide.filter.MapsFilteredListFragment;
import com.brivivel.android.app.fragments.note.NewNoteFragment;
import com.brivivel.ghc_2014.R;

import org.junit.Test;

import java.util.Arrays;
import java.util.List;

public class MapsTest extends AppTest {
    private static final List<String> ROOMS = Arrays.asList("Hall A", "Room 120", "Room 221");

    private static int color(View view, int id) {
        // Reads the low byte, the blue channel, of a button's solid background, which is enough to
        // tell the two button colours apart.
        return ((ColorDrawable) view.findViewById(id).getBackground()).getColor() & 0xff;
    }

    @Test
    public void buttonsSwitchBetweenTheMapAndTheListOfTheCategory() {
        start();
        tap("Venue maps");
        assertEquals("Venue maps", title());
        final Fragment maps = current();
        final View view = maps.getView();
        final ViewPager pager = view.findViewById(R.id.pager);
        final Fragment map = page(maps, 0);
        assertEquals("Convention center rooms",
                ((TextView) map.getView().findViewById(R.id.header)).getText().toString());
        assertEquals(ROOMS, rows(list(map)));
        // The map page is showing, so the two buttons hold opposite colours; the colours swap when
        // the list page is chosen.
        assertEquals(71, color(view, R.id.map_button));
        assertEquals(97, color(view, R.id.list_button));

        view.findViewById(R.id.list_button).performClick();
        idle();
        assertEquals(1, pager.getCurrentItem());
        assertEquals(97, color(view, R.id.map_button));
        assertEquals(71, color(view, R.id.list_button));
        assertEquals(ROOMS, rows(list(page(maps, 1))));
        view.findViewById(R.id.map_button).performClick();
        assertEquals(0, pager.getCurrentItem());
    }

    @Test
    public void filterNarrowsThePlacesAndATapStartsATaggedNote() {
        start();
        tap("Venue maps");
        shadowOf(activity).clickMenuItem(R.id.menu_filter);
        idle();
        // The filter is expected to ignore case: "ROOM " keeps Room 120 and Room 221 and drops
        // Hall A.
        final MapsFilteredListFragment filtered = current();
        ((EditText) filtered.getView().findViewById(R.id.filter_edit_text)).setText("ROOM ");
        assertEquals(Arrays.asList("Room 120", "Room 221"), rows(list(filtered)));

        tap("Room 221");
        final NewNoteFragment note = current();
        // A note started from a place begins with two tags, the event's and then the tapped
        // place's.
        assertEquals(Arrays.asList("Celebration 2014", "Room 221"), tags(note));
    }
}
