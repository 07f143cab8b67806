/*
 * Creates or edits a text note with a horizontal row of tags and saves it locally through the
 * activity's briefcase helper. A note id argument selects edit mode, in which onViewCreated loads
 * the matching NoteBriefcase once into mEditNoteBriefcase. Otherwise it seeds the tags with the
 * current event and, when a taggable id was given, the matching feature item or attendee. Tapping
 * a tag opens AddTagFragment with this fragment as target; removeTag, editTag and handleAddTag are
 * public entry points that change the tag list from outside. mAddingTag and mTagsAdapter carry
 * state across repeated onViewCreated calls, and the single menu item saves the note.
 */
package com.brivivel.android.app.fragments.note;

import android.content.Context;
import android.graphics.drawable.Drawable;
import android.os.Bundle;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.Menu;
import android.view.MenuItem;
import android.view.View;
import android.view.inputmethod.InputMethodManager;
import android.widget.EditText;

import com.brivivel.android.app.adapters.note.TagsAdapter;
import com.brivivel.android.app.annotations.BriefcaseEventId;
import com.brivivel.android.app.annotations.EventId;
import com.brivivel.android.app.fragments.base.BaseAppFragment;
import com.brivivel.android.app.model.attendee.Attendee;
import com.brivivel.android.app.model.briefcase.notes.EventTag;
import com.brivivel.android.app.model.briefcase.notes.NoteBriefcase;
import com.brivivel.android.app.model.briefcase.notes.NoteTag;
import com.brivivel.android.app.model.briefcase.notes.ObjectTag;
import com.brivivel.android.app.model.briefcase.notes.Taggable;
import com.brivivel.android.app.model.config.AppStageConfig;
import com.brivivel.android.app.model.features.HasTaggableItems;
import com.brivivel.android.app.model.features.base.Feature;
import com.brivivel.android.app.providers.ReactiveDataFacade;
import com.brivivel.android.app.utils.AppMetadataHelper;
import com.brivivel.android.app.utils.Injectable;
import com.brivivel.android.app.utils.Utils;
import com.brivivel.android.app.widget.DividerItemDecoration;
import com.brivivel.ghc_2014.R;

import java.util.ArrayList;
import java.util.List;

import javax.inject.Inject;

public class NewNoteFragment extends BaseAppFragment implements Injectable {
    private static final String PARAM_NOTE_ID = "NewNoteFragment.PARAM_NOTE_ID";
    private static final String PARAM_TAGGABLE_ID = "NewNoteFragment.PARAM_TAGGABLE_ID";

    /**
     * Serves both as the menu item id and as the request code when this fragment becomes
     * AddTagFragment's target.
     */
    private static final int REQUEST_ADD_TAG = 1;

    /**
     * Must stay at least package-visible because NewNoteFragment$$ViewInjector assigns and resets
     * these fields directly.
     */
    EditText messageEditText;
    RecyclerView tagsRecyclerView;

    /**
     * True from openAddTag until the end of the next onViewCreated. While set, isBackAllowed
     * refuses back navigation and tag taps are ignored.
     */
    private boolean mAddingTag;
    /**
     * Created on the first onViewCreated and kept afterwards, so its tags survive the view being
     * rebuilt. Its presence also marks that edit-mode loading has already run.
     */
    private TagsAdapter mTagsAdapter;

    /**
     * Two String fields told apart only by their qualifier annotations. mEventId picks the default
     * event tag; mBriefcaseEventId goes into each ObjectTag. The injected fields must be filled
     * before onViewCreated reads them.
     */
    @BriefcaseEventId @Inject String mBriefcaseEventId;
    @EventId                @Inject String mEventId;

    @Inject AppMetadataHelper       mAppMetadataHelper;
    @Inject ReactiveDataFacade      mReactiveDataFacade;

    /**
     * Non-null only in edit mode after a successful load. onOptionsItemSelected uses it to choose
     * between updating this note and creating a new one.
     */
    private NoteBriefcase mEditNoteBriefcase;

    /**
     * Every factory here ends in newInstance(String, String), so the arguments bundle is always
     * set; a null note id means a new note.
     */
    public static NewNoteFragment newInstance() {
        return newInstance(null);
    }

    public static NewNoteFragment newInstance(String noteId) {
        return newInstance(noteId, null);
    }

    /**
     * Opens a new note tagged in advance with the feature item or attendee whose id is taggableId.
     */
    public static NewNoteFragment newInstanceFromFeatureItem(String taggableId) {
        return newInstance(null, taggableId);
    }

    public static NewNoteFragment newInstance(String noteId, String taggableId) {
        Bundle args = new Bundle();
        args.putString(PARAM_NOTE_ID, noteId);
        args.putString(PARAM_TAGGABLE_ID, taggableId);

        NewNoteFragment newNoteFragment = new NewNoteFragment();
        newNoteFragment.setArguments(args);
        return newNoteFragment;
    }

    @Override
    protected int getLayoutResId() {
        return R.layout.fragment_new_note;
    }

    @Override
    public String getTitle(Context context) {
        if (getArguments().getString(PARAM_NOTE_ID) == null) {
            return context.getString(R.string.new_note);
        } else {
            return context.getString(R.string.edit_note);
        }
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Required for onCreateOptionsMenu and onPrepareOptionsMenu to be called.
        setHasOptionsMenu(true);
    }

    @Override
    public void onCreateOptionsMenu(android.view.Menu menu,
                                    android.view.MenuInflater inflater) {
        // The save item's enabled state and icon are set in onPrepareOptionsMenu.
        MenuItem addNote = menu.add(0, REQUEST_ADD_TAG, 0, R.string.add_note);
        addNote.setShowAsAction(MenuItem.SHOW_AS_ACTION_ALWAYS);
    }

    @Override
    public void onPrepareOptionsMenu(Menu menu) {
        // Skips the pass made while messageEditText is still null, before the view exists.
        if (messageEditText != null) {
            final MenuItem addItem = menu.findItem(REQUEST_ADD_TAG);
            Drawable addItemIcon = getResources().getDrawable(R.drawable.ic_action_note_add);

            // Enabled only if the text has a non-whitespace character: "   " trims to empty and
            // disables it, " a " enables it. An alpha of 77 out of 255 dims the icon to about 30%.
            if (!TextUtils.isEmpty(messageEditText.getText()) &&
                !TextUtils.isEmpty(messageEditText.getText().toString().trim())) {
                addItemIcon.setAlpha(255);
                addItem.setEnabled(true);
            } else {
                addItemIcon.setAlpha(77);
                addItem.setEnabled(false);
            }

            addItem.setIcon(addItemIcon);
        }
    }

    @Override public boolean onOptionsItemSelected(MenuItem item) {
        boolean handled;
        switch (item.getItemId()) {
            case REQUEST_ADD_TAG:
                // Edit mode is decided by whether a note was loaded, not by the note id argument.
                // A missing note has already closed the screen in onViewCreated.
                if (mEditNoteBriefcase == null) {
                    saveNewNote();
                } else {
                    saveEditedNote();
                }
                handled = true;
                break;

            default:
                handled = super.onOptionsItemSelected(item);
                break;
        }
        return handled;
    }

    private void saveEditedNote() {
        final String text = messageEditText.getText().toString();
        final List<NoteTag> tags = mTagsAdapter.getTags();

        // Overwrites tags and text on the loaded NoteBriefcase object itself, then saves that same
        // object again.
        mEditNoteBriefcase.attrs.tags = tags;
        mEditNoteBriefcase.attrs.text = text;
        // Seconds, not milliseconds: integer division drops the remainder, so 12,345 ms becomes
        // 12.
        mEditNoteBriefcase.timestamp = System.currentTimeMillis() / 1000L;

        getBaseActivity().getBriefcaseHelper().saveLocal(mEditNoteBriefcase);

        closeFragment();
    }

    private void saveNewNote() {
        final String text = messageEditText.getText().toString();
        // Blank input, such as only spaces, saves nothing and leaves the screen open.
        if (!TextUtils.isEmpty(text) &&
            !TextUtils.isEmpty(text.trim())) {
            final List<NoteTag> tags = mTagsAdapter.getTags();
            // The new note is tied to the activity's briefcase event id and takes the adapter's
            // current tags.
            getBaseActivity().getBriefcaseHelper()
                    .saveLocal(new NoteBriefcase(getBaseActivity().getBriefcaseEventId(),
                            text, tags, true));

            closeFragment();
        }
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);

        // refresh options menu
        getBaseActivity().supportInvalidateOptionsMenu();

        // editing note mode
        if (getNoteId() != null) {
            // On any later onViewCreated the adapter already exists, so the tags and text the user
            // changed are not replaced by the stored note.
            if (mTagsAdapter == null) { // do it only once
                final String noteId = getArguments().getString(PARAM_NOTE_ID);
                NoteBriefcase briefcase = null;
                // Linear search; the first note whose id equals the argument is used.
                for (NoteBriefcase note : getBaseActivity().getBriefcaseHelper()
                        .getBriefcasesByType(NoteBriefcase.class)) {
                    if (note.id.equals(noteId)) {
                        briefcase = note;
                        break;
                    }
                }

                // If the note no longer exists the screen closes, and none of the list, listener
                // or focus setup below runs.
                if (briefcase == null) {
                    closeFragment();
                    return;
                }

                mEditNoteBriefcase = briefcase;

                mTagsAdapter = new TagsAdapter(briefcase.attrs.tags);
                messageEditText.setText(briefcase.attrs.text);
                // Cursor goes after the stored text, e.g. to position 5 for "hello".
                messageEditText.setSelection(briefcase.attrs.text.length());
            }
        }

        // Only a new note on its first view reaches this block; edit mode created the adapter
        // above.
        if (mTagsAdapter == null) {
            final List<NoteTag> tags = new ArrayList<>();
            // Add default tag
            if (!mAppMetadataHelper.isSingle()) {
                // Blocks until the first list of event tuples arrives. The tuple whose first.id
                // equals mEventId supplies the tag name, and its icon URL is read with "" passed
                // as the nullSafe fallback.
                final List<ReactiveDataFacade.EventCardTuple> tuples =
                        mReactiveDataFacade.getEventTuplesListUpdates().toBlocking().first();

                for (final ReactiveDataFacade.EventCardTuple tuple : tuples) {
                    if (tuple.first.id.equals(mEventId)) {
                        tags.add(new EventTag(mEventId, tuple.second.name, Utils.nullSafe(
                                () -> tuple.second.icon.origin.cropUrl, "")));
                        break;
                    }
                }
            }

            // Add taggable item if entered from feature
            if (getTaggableId() != null) {
                // If findTaggable returns null, the note starts with only the event tag, or with
                // no tag when isSingle() is true.
                final ObjectTag taggableItem = findTaggable();
                if (taggableItem != null) {
                    tags.add(taggableItem);
                }
            }

            mTagsAdapter = new TagsAdapter(tags);
        }

        // Set on every onViewCreated because the adapter is reused while the view is new. A tap
        // opens AddTagFragment with the tapped tag selected.
        mTagsAdapter.setOnTagClickListener(new TagsAdapter.OnTagClickListener() {
            @Override
            public void onClick(TagsAdapter adapter, View v, int position) {
                // mAddingTag is already true after the first tap, so further taps before the view
                // is rebuilt do nothing.
                if (mAddingTag) { // extra protection
                    return;
                }

                openAddTag(mTagsAdapter.getTags().get(position));
            }
        });

        // A horizontal row of tags that is not reversed.
        LinearLayoutManager layoutManager =
                new LinearLayoutManager(getActivity(), LinearLayoutManager.HORIZONTAL, false);
        tagsRecyclerView.setLayoutManager(layoutManager);
        tagsRecyclerView.setAdapter(mTagsAdapter);
        tagsRecyclerView.addItemDecoration(new DividerItemDecoration(
                getResources().getDrawable(R.drawable.notes_divider_item_decorations)
        ));

        // Every text change re-runs onPrepareOptionsMenu, so the save item follows the
        // blank/non-blank rule as the user types.
        messageEditText.addTextChangedListener(new TextWatcher() {
            @Override public void beforeTextChanged(CharSequence s, int start, int count, int after) {}

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
                getBaseActivity().supportInvalidateOptionsMenu();
            }

            @Override public void afterTextChanged(Editable s) {}
        });

        // mAddingTag is still true here only when the view is rebuilt after openAddTag. That case
        // restarts input on the field after 50 ms; any other opening shows the soft keyboard after
        // 200 ms.
        if (mAddingTag) {
            messageEditText.postDelayed(() -> {
                        messageEditText.requestFocus();
                        final InputMethodManager manager = (InputMethodManager) getBaseActivity()
                                .getSystemService(Context.INPUT_METHOD_SERVICE);
                        manager.restartInput(messageEditText);
                    },
                    50);
        } else {
            messageEditText.postDelayed(() -> {
                        messageEditText.requestFocus();
                        final InputMethodManager manager = (InputMethodManager) getBaseActivity()
                                .getSystemService(Context.INPUT_METHOD_SERVICE);
                        manager.showSoftInput(messageEditText, InputMethodManager.SHOW_IMPLICIT);
                    },
                    200);
        }

        // Must come after the branch above. Clearing it enables back navigation and tag taps
        // again.
        mAddingTag = false;

        // scroll RecyclerView to the end of list
        tagsRecyclerView.post(() -> tagsRecyclerView.scrollBy(10000, 0));
    }

    /**
     * Resolves getTaggableId() to a tag. Items of every HasTaggableItems feature in the
     * application config are searched first, then all attendees, and the first id match wins; it
     * returns null if nothing matches. Both lookups block for their first emission.
     */
    private ObjectTag findTaggable() {
        final AppStageConfig config = getBaseActivity().getHoustonProvider()
                .getApplicationConfig().toBlocking().first();

        final List<Feature> features = config.data.features;

        for (Feature feature: features) {
            if (!(feature instanceof HasTaggableItems)) {
                continue;
            }

            final HasTaggableItems featureWithTaggableItems = (HasTaggableItems) feature;
            final List<Taggable> items = featureWithTaggableItems.getTaggableItems();
            for (Taggable taggable: items) {
                if (taggable.getId().equals(getTaggableId())) {
                    // Feature items and attendees both become an ObjectTag carrying
                    // mBriefcaseEventId.
                    return new ObjectTag(taggable, mBriefcaseEventId);
                }
            }
        }

        final List<Attendee> attendees = mReactiveDataFacade.getAttendeeAllUpdates().toBlocking().first();
        for (Attendee attendee: attendees) {
            if (attendee.getId().equals(getTaggableId())) {
                return new ObjectTag(attendee, mBriefcaseEventId);
            }
        }

        return null;
    }

    /**
     * Marks the add-tag flow as started, then passes AddTagFragment the current tags split by
     * type. "text-tag" titles go into tags; "event-tag" event ids and "object-tag" object ids go
     * into taggableIds; other types are left out. The tapped tag's title becomes the selection, or
     * null when noteTag is null.
     */
    final void openAddTag(NoteTag noteTag) {
        mAddingTag = true;

        String selectedTaggable;
        if (noteTag == null) {
            selectedTaggable = null;
        } else {
            selectedTaggable = noteTag.getTitle();
        }

        final ArrayList<String> taggableIds = new ArrayList<>();
        final ArrayList<String> tags = new ArrayList<>();
        for (NoteTag tempNoteTag : mTagsAdapter.getTags()) {
            if (tempNoteTag.getType().equals("text-tag")) {
                tags.add(tempNoteTag.getTitle());
            } else if (tempNoteTag.getType().equals("event-tag")) {
                taggableIds.add(((EventTag) tempNoteTag).event);
            } else if (tempNoteTag.getType().equals("object-tag")) {
                taggableIds.add(((ObjectTag) tempNoteTag).object.getId());
            }
        }

        AddTagFragment fragment = AddTagFragment.newInstance(
                taggableIds,
                tags,
                selectedTaggable);
        fragment.setTargetFragment(this, REQUEST_ADD_TAG);
        getBaseActivity().switchInnerFragment(fragment);
    }

    /**
     * Remove Tag by name
     *
     * @param name title of the tag to remove.
     */
    public void removeTag(String name) {
        // Removes only the first tag whose title equals name. Later tags with the same title stay,
        // and an unknown name changes nothing.
        int count = mTagsAdapter.getItemCount();

        for (int i = 0; i < count; ++i) {
            if (mTagsAdapter.getTags().get(i).getTitle().equals(name)) {
                mTagsAdapter.getTags().remove(i);
                break;
            }
        }
    }

    /**
     * Changes existed selected tag with {@code newTag}
     *
     * @param title old tag name.
     * @param newTag new tag.
     */
    public void editTag(String title, NoteTag newTag) {
        // Replaces the first title match at the same index, so the tag keeps its position; with no
        // match nothing changes.
        int count = mTagsAdapter.getItemCount();

        for (int i = 0; i < count; ++i) {
            if (mTagsAdapter.getTags().get(i).getTitle().equals(title)) {
                mTagsAdapter.getTags().set(i, newTag);
                break;
            }
        }
    }

    /**
     * Adds tag to selected list.
     */
    public void handleAddTag(NoteTag tag) {
        // Appends at the end, after any default tags.
        mTagsAdapter.getTags().add(tag);
    }

    @Override
    protected boolean isBackAllowed() {
        return !mAddingTag;
    }

    /**
     * Read from the arguments on each call. A non-null value selects edit mode in onViewCreated
     * and the edit title in getTitle.
     */
    public String getNoteId() {
        return getArguments().getString(PARAM_NOTE_ID);
    }

    public String getTaggableId() {
        return getArguments().getString(PARAM_TAGGABLE_ID);
    }
}
