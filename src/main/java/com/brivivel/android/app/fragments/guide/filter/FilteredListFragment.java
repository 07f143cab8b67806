/*
 * Builds its items once per view from the config. It then rebuilds the shown titles on every
 * change of the filter text, keeping items whose title contains the text, ignoring case.
 * Subclasses only choose the items; the list, the filter field and the opening of a note are
 * shared here.
 */
package com.brivivel.android.app.fragments.guide.filter;

import android.os.Bundle;
import android.view.View;
import android.widget.ArrayAdapter;
import android.widget.EditText;
import android.widget.ListView;

import com.brivivel.android.app.fragments.base.BaseAppFragment;
import com.brivivel.android.app.fragments.note.NewNoteFragment;
import com.brivivel.android.app.model.briefcase.notes.Taggable;
import com.brivivel.android.app.model.config.AppStageConfig;
import com.brivivel.ghc_2014.R;

import java.util.ArrayList;
import java.util.List;

import rx.android.widget.WidgetObservable;

/**
 * Lists feature items whose titles contain the text of the filter field; a tap opens a new note
 * tagged with the item.
 */
public abstract class FilteredListFragment extends BaseAppFragment {

    protected abstract List<? extends Taggable> getItems(AppStageConfig config);

    @Override
    protected int getLayoutResId() {
        return R.layout.fragment_list;
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        final List<? extends Taggable> items = getItems(getConfig());
        // shown and titles stay index-aligned: row i displays titles[i], and a tap on it tags
        // shown[i]. Both lists are cleared and refilled together.
        final List<Taggable> shown = new ArrayList<>();
        final List<String> titles = new ArrayList<>();
        final ListView list = showRows(view, titles);
        list.setOnItemClickListener((parent, row, position, id) -> getBaseActivity().switchContent(
                NewNoteFragment.newInstanceFromFeatureItem(shown.get(position).getId())));

        final EditText filter = view.findViewById(R.id.filter_edit_text);
        filter.setVisibility(View.VISIBLE);
        // The true argument makes the observable emit the field's current text right away, so the
        // list is filled before any typing. Both sides are lower-cased, so the query "key" matches
        // the title "Keynote".
        addViewSubscription(WidgetObservable.text(filter, true).subscribe(event -> {
            final String query = event.text().toString().toLowerCase();
            shown.clear();
            titles.clear();
            for (Taggable item : items) {
                if (item.getTitle().toLowerCase().contains(query)) {
                    shown.add(item);
                    titles.add(item.getTitle());
                }
            }
            ((ArrayAdapter<?>) list.getAdapter()).notifyDataSetChanged();
        }));
    }
}
