/*
 * Binds the views of a MapFeatureFragment layout to its fields with ButterKnife's Finder, and
 * makes the map and list buttons call showMap and showList. inject must run after the layout
 * exists, and reset clears every bound field afterwards.
 */
package com.brivivel.android.app.fragments.maps;

import android.view.View;

import butterknife.ButterKnife.Finder;
import butterknife.ButterKnife.Injector;

import com.brivivel.ghc_2014.R;

public class MapFeatureFragment$$ViewInjector<T extends MapFeatureFragment> implements Injector<T> {

    @Override
    public void inject(Finder finder, T target, Object source) {
        // Each lookup is required, so a missing id raises an error whose message names the field
        // in this description.
        target.bottomNavigationContainer = finder.findRequiredView(source, R.id.bottom_navigation_container, "field 'bottomNavigationContainer'");
        
        View pagerView = finder.findRequiredView(source, R.id.pager, "field 'mPager'");
        // castView converts the found view to the field's declared type, here
        // NonSwipeableViewPager.
        target.mPager = finder.castView(pagerView, R.id.pager, "field 'mPager'");
        
        View mapButtonView = finder.findRequiredView(source, R.id.map_button, "field 'mMapButton' and method 'showMap'");
        target.mMapButton = finder.castView(mapButtonView, R.id.map_button, "field 'mMapButton'");
        // The listener holds the target fragment. The lookup description pairs it with showMap.
        mapButtonView.setOnClickListener(new View.OnClickListener() {
            @Override public void onClick(View v) {
                target.showMap();
            }
        });
        
        // Mirrors the map button, switching the pager to page 1 on click.
        View listButtonView = finder.findRequiredView(source, R.id.list_button, "field 'mListButton' and method 'showList'");
        target.mListButton = finder.castView(listButtonView, R.id.list_button, "field 'mListButton'");
        listButtonView.setOnClickListener(new View.OnClickListener() {
            @Override public void onClick(View v) {
                target.showList();
            }
        });
        
        View progressLayoutView = finder.findRequiredView(source, R.id.progress_layout, "field 'mProgressLayout'");
        target.mProgressLayout = finder.castView(progressLayoutView, R.id.progress_layout, "field 'mProgressLayout'");
        
    }

    @Override
    public void reset(T target) {
        
        // Nulls all five fields so the fragment holds no views from a destroyed layout; they stay
        // null until inject runs again.
        target.bottomNavigationContainer = null;
        target.mPager = null;
        target.mMapButton = null;
        target.mListButton = null;
        target.mProgressLayout = null;
    }
}
