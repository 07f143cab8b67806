/*
 * Takes its items from placesOf, which scans every maps feature of the config and keeps the places
 * whose category equals the given key. MapsMapFragment calls placesOf too, for its own place list.
 */
package com.brivivel.android.app.fragments.guide.filter;

import com.brivivel.android.app.model.briefcase.notes.Taggable;
import com.brivivel.android.app.model.config.AppStageConfig;
import com.brivivel.android.app.model.features.base.Feature;
import com.brivivel.android.app.model.features.items.Place;
import com.brivivel.android.app.model.features.maps.MapsFeature;
import com.hannesdorfmann.fragmentargs.annotation.Arg;
import com.hannesdorfmann.fragmentargs.annotation.FragmentWithArgs;

import java.util.ArrayList;
import java.util.List;

/**
 * The places of category filterKey, narrowed by the filter field.
 */
@FragmentWithArgs
public class MapsFilteredListFragment extends FilteredListFragment {
    /**
     * FragmentArgs.inject in BaseAppFragment.onCreate sets this field from the arguments, before
     * the view exists.
     */
    @Arg
    String filterKey;

    @Override
    protected List<? extends Taggable> getItems(AppStageConfig config) {
        return placesOf(config, filterKey);
    }

    public static List<Place> placesOf(AppStageConfig config, String category) {
        final List<Place> places = new ArrayList<>();
        for (Feature feature : config.data.features) {
            if (feature instanceof MapsFeature) {
                for (Place place : ((MapsFeature) feature).places) {
                    // The comparison is an exact, case-sensitive equals. Results follow feature
                    // order, then place order within each feature.
                    if (place.category.equals(category)) {
                        places.add(place);
                    }
                }
            }
        }
        return places;
    }
}
