/*
 * Reports its choice to the target fragment, which must be the NewNoteFragment that opened it, and
 * then pops itself off the back stack. The arguments carry the ids already tagged on the note, the
 * note's text tags and the selected tag, if any. Together they decide which rows show, whether the
 * text field starts filled and whether Remove appears.
 */
package com.brivivel.android.app.fragments.note;

import android.os.Bundle;
import android.view.Menu;
import android.view.MenuInflater;
import android.view.MenuItem;
import android.view.View;
import android.widget.EditText;

import com.brivivel.android.app.fragments.base.BaseAppFragment;
import com.brivivel.android.app.model.briefcase.notes.NoteTag;
import com.brivivel.android.app.model.briefcase.notes.ObjectTag;
import com.brivivel.android.app.model.briefcase.notes.Taggable;
import com.brivivel.android.app.model.briefcase.notes.TextTag;
import com.brivivel.android.app.model.features.HasTaggableItems;
import com.brivivel.android.app.model.features.base.Feature;
import com.brivivel.android.app.providers.ReactiveDataFacade;
import com.brivivel.android.app.utils.Injectable;
import com.brivivel.ghc_2014.R;

import java.util.ArrayList;
import java.util.List;

import javax.inject.Inject;

/**
 * Picks a tag for the target NewNoteFragment: an item not tagged yet (features' items, then
 * attendees) or a typed text tag. With a selected tag it can also remove that tag, or, when it is
 * a text tag, edit it.
 */
public class AddTagFragment extends BaseAppFragment implements Injectable {
    private static final String PARAM_TAGGABLE_IDS = "AddTagFragment.PARAM_TAGGABLE_IDS";
    private static final String PARAM_TAGS = "AddTagFragment.PARAM_TAGS";
    private static final String PARAM_SELECTED_TAGGABLE = "AddTagFragment.PARAM_SELECTED_TAGGABLE";
    private static final int MENU_REMOVE = 1;

    /**
     * Set in onCreate through BaseAppFragment, because the class is Injectable and listed in
     * AppModule's injects, and so ready before onViewCreated reads it.
     */
    @Inject ReactiveDataFacade mReactiveDataFacade;

    /**
     * taggableIds and tags must not be null, because onViewCreated and isTextTagSelected call
     * contains on them without a check. selectedTaggable may be null when no tag is selected.
     */
    public static AddTagFragment newInstance(ArrayList<String> taggableIds, ArrayList<String> tags,
                                             String selectedTaggable) {
        final Bundle args = new Bundle();
        args.putStringArrayList(PARAM_TAGGABLE_IDS, taggableIds);
        args.putStringArrayList(PARAM_TAGS, tags);
        args.putString(PARAM_SELECTED_TAGGABLE, selectedTaggable);

        final AddTagFragment fragment = new AddTagFragment();
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    protected int getLayoutResId() {
        return R.layout.fragment_list;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Without this call, onCreateOptionsMenu is never called and Remove cannot appear.
        setHasOptionsMenu(true);
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        final List<Taggable> items = new ArrayList<>();
        for (Feature feature : getConfig().data.features) {
            if (feature instanceof HasTaggableItems) {
                items.addAll(((HasTaggableItems) feature).getTaggableItems());
            }
        }
        // Only the first attendee list the facade emits is used, and the calling thread waits for
        // it. Later updates are not seen until the view is built again.
        items.addAll(mReactiveDataFacade.getAttendeeAllUpdates().toBlocking().first());

        final List<Taggable> untagged = new ArrayList<>();
        final List<String> titles = new ArrayList<>();
        for (Taggable item : items) {
            // An item shows only if its id is not already tagged on the note, so the same object
            // cannot be tagged twice from here. With tagged ids [s1] and items s1 and s2, only s2
            // is listed.
            if (!getArguments().getStringArrayList(PARAM_TAGGABLE_IDS).contains(item.getId())) {
                untagged.add(item);
                titles.add(item.getTitle());
            }
        }
        // untagged and titles are filled together, so the row position indexes the item to tag.
        showRows(view, titles).setOnItemClickListener((parent, row, position, id) ->
                addTag(new ObjectTag(untagged.get(position), getBaseActivity().getBriefcaseEventId())));

        final EditText textTag = view.findViewById(R.id.filter_edit_text);
        textTag.setVisibility(View.VISIBLE);
        textTag.setHint(R.string.text_tag_hint);
        // A selected text tag pre-fills the field for editing; a selected object tag leaves it
        // empty.
        if (isTextTagSelected()) {
            textTag.setText(getSelectedTaggable());
        }
        // Any editor action submits. Text that is empty after trimming, such as "  ", adds
        // nothing, and returning true still consumes the action.
        textTag.setOnEditorActionListener((v, actionId, event) -> {
            final String text = v.getText().toString().trim();
            if (!text.isEmpty()) {
                addTag(new TextTag(text));
            }
            return true;
        });
    }

    // A typed text replaces the selected text tag; anything else is added.
    private void addTag(NoteTag tag) {
        // The target must be a NewNoteFragment set through setTargetFragment, or this cast fails.
        // After either call, the screen pops itself and returns to the note.
        final NewNoteFragment note = (NewNoteFragment) getTargetFragment();
        if (isTextTagSelected() && tag instanceof TextTag) {
            note.editTag(getSelectedTaggable(), tag);
        } else {
            note.handleAddTag(tag);
        }
        closeFragment();
    }

    private String getSelectedTaggable() {
        return getArguments().getString(PARAM_SELECTED_TAGGABLE);
    }

    private boolean isTextTagSelected() {
        // Decides both the pre-fill and edit versus add. It is true when the selected string is
        // one of the note's text tags, and false for a selection not in that list, such as an
        // object tag's id.
        return getArguments().getStringArrayList(PARAM_TAGS).contains(getSelectedTaggable());
    }

    @Override
    public void onCreateOptionsMenu(Menu menu, MenuInflater inflater) {
        // Remove is offered for any selected tag, whether text or object.
        if (getSelectedTaggable() != null) {
            menu.add(0, MENU_REMOVE, 0, R.string.remove).setShowAsAction(MenuItem.SHOW_AS_ACTION_ALWAYS);
        }
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        // Removal reaches the target by the selected string, then the screen closes. Other items
        // fall through to the default handling.
        if (item.getItemId() == MENU_REMOVE) {
            ((NewNoteFragment) getTargetFragment()).removeTag(getSelectedTaggable());
            closeFragment();
            return true;
        }
        return super.onOptionsItemSelected(item);
    }
}
