/*
 * The map page. The map renderer is not rebuilt: this plain view stands in for the map and shows
 * the label and the places of the filterKey category.
 */
package com.brivivel.android.app.fragments.maps;

import android.os.Bundle;
import android.view.View;
import android.widget.TextView;

import com.brivivel.android.app.fragments.base.BaseAppFragment;
import com.brivivel.android.app.fragments.guide.filter.MapsFilteredListFragment;
import com.brivivel.android.app.model.features.items.Place;
import com.brivivel.ghc_2014.R;
import com.hannesdorfmann.fragmentargs.annotation.Arg;
import com.hannesdorfmann.fragmentargs.annotation.FragmentWithArgs;

import java.util.ArrayList;
import java.util.List;

@FragmentWithArgs
public class MapsMapFragment extends BaseAppFragment {
    @Arg(required = false)
    String filterKey;
    @Arg(required = false)
    String label;

    @Override
    protected int getLayoutResId() {
        return R.layout.fragment_list;
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        final TextView header = view.findViewById(R.id.header);
        header.setVisibility(View.VISIBLE);
        header.setText(label);

        final List<String> titles = new ArrayList<>();
        for (Place place : MapsFilteredListFragment.placesOf(getConfig(), filterKey)) {
            titles.add(place.title);
        }
        showRows(view, titles);
    }
}
