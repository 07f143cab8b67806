/*
 * Drives the note editor under Robolectric: rows on the home list open a NewNoteFragment, its text
 * and tags are changed through its views or methods, and the toolbar item with id 1 saves. The
 * note field holds the editor opened by open(), while current() reports which fragment is on
 * screen after each step. idle() comes after clicks and before reading a result, so the assertions
 * see the state those clicks led to. Saved notes are read back through the briefcase helper, so
 * the tests check both what the screen shows and what was stored.
 */
package com.brivivel.android.app;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.support.v7.widget.RecyclerView;
import android.view.MenuItem;
import android.view.inputmethod.EditorInfo;
import android.widget.EditText;

import com.brivivel.android.app.fragments.home.HomeFragment;
import com.brivivel.android.app.fragments.note.AddTagFragment;
import com.brivivel.android.app.fragments.note.NewNoteFragment;
import com.brivivel.android.app.model.briefcase.notes.NoteBriefcase;
import com.brivivel.android.app.model.briefcase.notes.NoteTag;
import com.brivivel.android.app.model.briefcase.notes.TextTag;
import com.brivivel.ghc_2014.R;

import org.junit.Test;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

public class NotesTest extends AppTest {
    /**
     * Set by open() and reused by the helpers below, so they act on the most recently opened
     * editor.
     */
    private NewNoteFragment note;

    private void open(String row) {
        tap(row);
        note = current();
    }

    private EditText text() {
        return (EditText) note.getView().findViewById(R.id.message_edit_text);
    }

    private MenuItem save() {
        // Idles first so the menu reflects the latest text before its enabled state or icon is
        // read.
        idle();
        return activity.getToolbar().getMenu().findItem(1); // the save item
    }

    private void saveNote() {
        activity.getToolbar().getMenu().performIdentifierAction(1, 0);
        idle();
    }

    private List<NoteBriefcase> stored() {
        return activity.getBriefcaseHelper().getBriefcasesByType(NoteBriefcase.class);
    }

    /**
     * Clicks the tag row at the given adapter position in the editor's tag list.
     */
    private void tapTag(int position) {
        ((RecyclerView) note.getView().findViewById(R.id.tags_recycler_view))
                .findViewHolderForAdapterPosition(position).itemView.performClick();
    }

    private void enterTextTag(String title) {
        idle();
        // The idle above lets the tag screen become current before the cast and the view lookup.
        final EditText field = (EditText) ((AddTagFragment) current()).getView().findViewById(R.id.filter_edit_text);
        field.setText(title);
        // The editor action DONE is what submits the typed title.
        field.onEditorAction(EditorInfo.IME_ACTION_DONE);
        idle();
    }

    @Test
    public void newNoteIsSavedAndOutlivesARestart() {
        start();
        open("New note");
        assertEquals("New note", title());
        // A new note starts with the event's own tag already attached.
        assertEquals(Arrays.asList("Celebration 2014"), tags(note));
        // Text of only spaces counts as empty, so save stays disabled.
        text().setText("  ");
        assertFalse(save().isEnabled());
        assertEquals(77, save().getIcon().getAlpha());

        text().setText("Bring the badge");
        assertTrue(save().isEnabled());
        saveNote();
        assertTrue(current() instanceof HomeFragment);
        final NoteBriefcase saved = stored().get(0);
        assertEquals("ghc-2014", saved.eventId);
        // The timestamp is in seconds, so the current time in milliseconds is divided by 1000
        // before it is compared, with up to 5 seconds allowed.
        assertTrue(Math.abs(System.currentTimeMillis() / 1000L - saved.timestamp) < 5);
        assertEquals(Arrays.asList("Celebration 2014"), titles(saved.attrs.tags));

        // Starting again and still finding the note in the list shows that it was stored, not just
        // kept on screen.
        start();
        assertTrue(rows(list(current())).contains("Bring the badge"));
    }

    @Test
    public void editUpdatesTheSameNoteAndAMissingNoteCloses() {
        start();
        activity.getBriefcaseHelper().saveLocal(new NoteBriefcase("ghc-2014", "Old text",
                new ArrayList<>(Arrays.<NoteTag>asList(new TextTag("idea"))), true));
        final String id = stored().get(0).id;
        // Restarts so the home list includes the note saved directly through the helper.
        start();
        open("Old text");
        assertEquals("Edit note", title());
        // The cursor sits at the end of the existing text: "Old text" has 8 characters.
        assertEquals(8, text().getSelectionStart());
        text().setText("New text");
        saveNote();
        // One stored note with the same id means the edit replaced the note instead of adding a
        // second one.
        assertEquals(1, stored().size());
        assertEquals(id, stored().get(0).id);
        assertEquals("New text", stored().get(0).attrs.text);

        // No stored note has this id, so the editor closes and the home screen comes back.
        activity.switchContent(NewNoteFragment.newInstance("deleted"));
        idle();
        assertTrue(current() instanceof HomeFragment);
    }

    @Test
    public void tagsAreAddedEditedAndRemovedKeepingTheText() {
        start();
        open("New note");
        text().setText("Draft");
        tapTag(0);
        activity.onBackPressed(); // refused while the tag screen opens
        idle();
        assertTrue(current() instanceof AddTagFragment);
        tap("Grace Hopper");
        // The picked tag is appended after the event tag, and the typed text survives the trip to
        // the tag screen.
        assertEquals(Arrays.asList("Celebration 2014", "Grace Hopper"), tags(note));
        assertEquals("Draft", text().getText().toString());

        tapTag(1);
        idle();
        // The tag screen's list leaves out a tag that is already on the note.
        assertFalse(rows(list(current())).contains("Grace Hopper"));
        enterTextTag("idea");
        tapTag(2);
        idle();
        // Reopening the tag added as "idea" fills the field with its title, and entering "plan"
        // then replaces it in place.
        assertEquals("idea", ((EditText) ((AddTagFragment) current()).getView()
                .findViewById(R.id.filter_edit_text)).getText().toString());
        enterTextTag("plan");
        assertEquals(Arrays.asList("Celebration 2014", "Grace Hopper", "plan"), tags(note));

        tapTag(1);
        idle();
        // Menu item 1 on the tag screen removes the tag it was opened for, here Grace Hopper.
        shadowOf(activity).clickMenuItem(1);
        idle();
        assertEquals(Arrays.asList("Celebration 2014", "plan"), tags(note));
        assertEquals("Draft", text().getText().toString());
    }

    @Test
    public void removeAndEditTouchTheFirstMatchOnly() {
        start();
        open("New note");
        // Trace: two "x" give [C, x, x]; editing "x" changes only the first, giving [C, y, x];
        // adding "y" gives [C, y, x, y]; removing "y" drops only the first, giving [C, x, y].
        note.handleAddTag(new TextTag("x"));
        note.handleAddTag(new TextTag("x"));
        note.editTag("x", new TextTag("y"));
        assertEquals(Arrays.asList("Celebration 2014", "y", "x"), tags(note));
        note.handleAddTag(new TextTag("y"));
        note.removeTag("y");
        assertEquals(Arrays.asList("Celebration 2014", "x", "y"), tags(note));
    }
}
