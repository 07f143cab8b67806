package com.brivivel.android.app.model.features.maps;

import com.brivivel.android.app.model.briefcase.notes.Taggable;
import com.brivivel.android.app.model.features.HasTaggableItems;
import com.brivivel.android.app.model.features.base.Feature;
import com.brivivel.android.app.model.features.items.Place;

import java.util.ArrayList;
import java.util.List;

/**
 * A map of places; the map page and its list show those of category filterKey, under label.
 */
public class MapsFeature extends Feature implements HasTaggableItems {
    public String filterKey;
    public String label;
    public List<Place> places;

    @Override
    public List<Taggable> getTaggableItems() {
        return new ArrayList<Taggable>(places);
    }
}
