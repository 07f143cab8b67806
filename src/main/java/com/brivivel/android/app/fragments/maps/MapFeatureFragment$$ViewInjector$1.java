package com.brivivel.android.app.fragments.maps;

import android.view.View;

/**
 * The Map button's click listener, made by MapFeatureFragment$$ViewInjector.
 */
class MapFeatureFragment$$ViewInjector$1 implements View.OnClickListener {
    private final MapFeatureFragment target;

    MapFeatureFragment$$ViewInjector$1(MapFeatureFragment$$ViewInjector<?> injector, MapFeatureFragment target) {
        this.target = target;
    }

    @Override
    public void onClick(View view) {
        target.showMap();
    }
}
