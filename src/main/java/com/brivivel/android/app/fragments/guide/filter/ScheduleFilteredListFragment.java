/*
 * Supplies FilteredListFragment with the taggable items of the schedule feature whose id came in
 * the featureId argument. Filtering and the opening of a note are inherited unchanged.
 */
package com.brivivel.android.app.fragments.guide.filter;

import com.brivivel.android.app.model.briefcase.notes.Taggable;
import com.brivivel.android.app.model.config.AppStageConfig;
import com.brivivel.android.app.model.features.guide.ScheduleFeature;
import com.hannesdorfmann.fragmentargs.annotation.Arg;
import com.hannesdorfmann.fragmentargs.annotation.FragmentWithArgs;

import java.util.List;

/**
 * The sessions of one schedule, narrowed by the filter field.
 */
@FragmentWithArgs
public class ScheduleFilteredListFragment extends FilteredListFragment {
    @Arg
    String featureId;

    @Override
    protected List<? extends Taggable> getItems(AppStageConfig config) {
        // The explicit type argument makes getFeatureById return a ScheduleFeature, so
        // getTaggableItems can be called on it.
        return config.data.<ScheduleFeature>getFeatureById(featureId).getTaggableItems();
    }
}
