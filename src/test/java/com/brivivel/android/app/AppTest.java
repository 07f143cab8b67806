/*
 * Base for the Robolectric UI tests. start launches BaseActivity, and the helpers find the
 * fragment in the content frame, its pager pages, list rows and note tags. They also tap rows and
 * let the main looper run between steps. All helpers read the activity field that start sets, so
 * start must come first.
 */
package com.brivivel.android.app;

import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;
import android.support.v4.app.Fragment;
import android.support.v7.widget.RecyclerView;
import android.widget.ListView;

import com.brivivel.android.app.activities.BaseActivity;
import com.brivivel.android.app.adapters.note.TagsAdapter;
import com.brivivel.android.app.model.briefcase.notes.NoteTag;
import com.brivivel.ghc_2014.R;

import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import java.time.Duration;
import java.util.ArrayList;
import java.util.List;

/** Starts the launcher and walks its screens as a user does. */
@RunWith(RobolectricTestRunner.class)
public abstract class AppTest {
    protected BaseActivity activity;

    protected void start() {
        activity = Robolectric.setupActivity(BaseActivity.class);
        idle();
    }

    /** Lets half a second pass, as between a user's taps. */
    protected static void idle() {
        // Runs the main-looper tasks that fall due within 500 ms, so posted fragment transactions
        // and delayed work finish before the next assertion.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(500));
    }

    @SuppressWarnings("unchecked")
    protected <T extends Fragment> T current() {
        // The unchecked cast takes the type of the caller's variable, and a wrong type fails
        // there.
        return (T) activity.getSupportFragmentManager().findFragmentById(R.id.content_frame);
    }

    /** The page at this position of the fragment's FragmentPagerAdapter. */
    protected static Fragment page(Fragment pager, int position) {
        // FragmentPagerAdapter tags each page "android:switcher:<pager id>:<item id>", where the
        // item id equals the position by default. A page that has not been created yet gives null.
        return pager.getChildFragmentManager().findFragmentByTag("android:switcher:" + R.id.pager + ":" + position);
    }

    protected ListView list(Fragment fragment) {
        return (ListView) fragment.getView().findViewById(R.id.list);
    }

    protected static List<String> rows(ListView list) {
        final List<String> rows = new ArrayList<>();
        for (int i = 0; i < list.getAdapter().getCount(); i++) {
            // A row's text is its adapter item's toString.
            rows.add(list.getAdapter().getItem(i).toString());
        }
        return rows;
    }

    /** Taps the row with this text in the shown screen's list. */
    protected void tap(String row) {
        tap(list(current()), row);
    }

    protected static void tap(ListView list, String row) {
        // The row text must be in the list; its index serves as both the position and the id of
        // the click.
        final int position = rows(list).indexOf(row);
        list.performItemClick(null, position, position);
        idle();
    }

    protected static List<String> tags(Fragment note) {
        // Returns the titles of the tags shown in a note screen's tag list, in display order.
        return titles(((TagsAdapter) ((RecyclerView) note.getView()
                .findViewById(R.id.tags_recycler_view)).getAdapter()).getTags());
    }

    protected static List<String> titles(List<NoteTag> tags) {
        final List<String> titles = new ArrayList<>();
        for (NoteTag tag : tags) {
            titles.add(tag.getTitle());
        }
        return titles;
    }

    protected String title() {
        return activity.getToolbar().getTitle().toString();
    }
}
