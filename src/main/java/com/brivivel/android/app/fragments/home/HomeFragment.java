/*
 * Keeps two parallel lists, titles and screens, so a tap on row i runs screens[i] to build a fresh
 * fragment and passes it to BaseActivity.switchContent. Both lists are rebuilt each time the view
 * is created. Returning through the back stack creates the view again, and without the clearing
 * every row would be duplicated.
 */
package com.brivivel.android.app.fragments.home;

import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.view.View;

import com.brivivel.android.app.fragments.base.BaseAppFragment;
import com.brivivel.android.app.fragments.guide.NewTweetFragment;
import com.brivivel.android.app.fragments.maps.MapFeatureFragment;
import com.brivivel.android.app.fragments.maps.MapFeatureFragmentBuilder;
import com.brivivel.android.app.fragments.note.NewNoteFragment;
import com.brivivel.android.app.fragments.schedule.SchedulePagerFragmentBuilder;
import com.brivivel.android.app.model.briefcase.notes.NoteBriefcase;
import com.brivivel.android.app.model.features.base.Feature;
import com.brivivel.android.app.model.features.guide.ScheduleFeature;
import com.brivivel.android.app.model.features.maps.MapsFeature;
import com.brivivel.ghc_2014.R;

import java.util.ArrayList;
import java.util.List;

import rx.functions.Func0;

/**
 * The start's list: the features of the app config, "New note", the saved notes and "New tweet".
 * A tap opens the row's screen.
 */
public class HomeFragment extends BaseAppFragment {
    private final List<String> titles = new ArrayList<>();
    /**
     * Factories rather than fragments, so each tap builds a new instance instead of reusing one
     * that may already be on the back stack.
     */
    private final List<Func0<Fragment>> screens = new ArrayList<>();

    @Override
    protected int getLayoutResId() {
        return R.layout.fragment_list;
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        titles.clear();
        screens.clear();
        // Feature rows come first, in config order, followed by the fixed and note rows. Row
        // positions therefore shift when the config's feature list changes.
        for (Feature feature : getConfig().data.features) {
            addRow(feature.title, () -> openFeature(feature));
        }
        addRow(getString(R.string.new_note), NewNoteFragment::newInstance);
        // Notes are read once per view creation, so a note saved later appears only when this view
        // is created again.
        for (NoteBriefcase note : getBaseActivity().getBriefcaseHelper()
                .getBriefcasesByType(NoteBriefcase.class)) {
            // The row title is the note's text, and a tap reopens that note by its id.
            addRow(note.attrs.text, () -> NewNoteFragment.newInstance(note.id));
        }
        addRow(getString(R.string.new_tweet), NewTweetFragment::newInstance);

        showRows(view, titles).setOnItemClickListener((parent, row, position, id) ->
                getBaseActivity().switchContent(screens.get(position).call()));
    }

    private void addRow(String title, Func0<Fragment> screen) {
        titles.add(title);
        screens.add(screen);
    }

    /**
     * Every feature must be a schedule feature or a maps feature. Anything else fails the
     * MapsFeature cast below when its row is tapped.
     */
    private static Fragment openFeature(Feature feature) {
        if (feature instanceof ScheduleFeature) {
            return new SchedulePagerFragmentBuilder(feature.id).build();
        }
        final MapsFeature maps = (MapsFeature) feature;
        final MapFeatureFragment fragment = new MapFeatureFragmentBuilder()
                .filterKey(maps.filterKey)
                .label(maps.label)
                .build();
        // MapFeatureFragment reads its title straight from the arguments.
        fragment.getArguments().putString("title", maps.title);
        return fragment;
    }
}
