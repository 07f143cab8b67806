package com.brivivel.android.app.fragments.maps;

import android.view.View;
import android.widget.TextView;

import butterknife.ButterKnife.Finder;
import butterknife.ButterKnife.Injector;

import com.brivivel.android.app.widget.NonSwipeableViewPager;
import com.brivivel.android.app.widget.ProgressLayout;
import com.brivivel.ghc_2014.R;

/**
 * Binds the target's view fields from views found in source. Every field set here must be cleared
 * in reset.
 */
public class MapFeatureFragment$$ViewInjector<T extends MapFeatureFragment> implements Injector<T> {

    @Override
    public void inject(Finder finder, T target, Object source) {
        target.bottomNavigationContainer = (View) finder.findRequiredView(source, R.id.bottom_navigation_container, "field 'bottomNavigationContainer'");
        
        View pagerView = (View) finder.findRequiredView(source, R.id.pager, "field 'mPager'");
        // The cast fails with an error naming the field if the pager view is not a
        // NonSwipeableViewPager.
        target.mPager = (NonSwipeableViewPager) finder.castView(pagerView, R.id.pager, "field 'mPager'");
        
        View mapButtonView = (View) finder.findRequiredView(source, R.id.map_button, "field 'mMapButton' and method 'onMapClick'");
        target.mMapButton = (TextView) finder.castView(mapButtonView, R.id.map_button, "field 'mMapButton'");
        // The listener holds the target fragment. The lookup description pairs it with onMapClick.
        mapButtonView.setOnClickListener(new MapFeatureFragment$$ViewInjector$1(this, target));
        
        View listButtonView = (View) finder.findRequiredView(source, R.id.list_button, "field 'mListButton' and method 'onListClick'");
        target.mListButton = (TextView) finder.castView(listButtonView, R.id.list_button, "field 'mListButton'");
        listButtonView.setOnClickListener(new MapFeatureFragment$$ViewInjector$2(this, target));
        
        View progressLayoutView = (View) finder.findRequiredView(source, R.id.progress_layout, "field 'mProgressLayout'");
        target.mProgressLayout = (ProgressLayout) finder.castView(progressLayoutView, R.id.progress_layout, "field 'mProgressLayout'");
        
    }

    @Override
    public void reset(T target) {
        
        // Clears every field set in inject, so views must be injected again before these fields
        // are used.
        target.bottomNavigationContainer = null;
        target.mPager = null;
        target.mMapButton = null;
        target.mListButton = null;
        target.mProgressLayout = null;
    }
}
