package com.brivivel.android.app.fragments.maps;

import android.view.View;

/**
 * The List button's click listener, made by MapFeatureFragment$$ViewInjector.
 */
class MapFeatureFragment$$ViewInjector$2 implements View.OnClickListener {
    private final MapFeatureFragment target;

    MapFeatureFragment$$ViewInjector$2(MapFeatureFragment$$ViewInjector<?> injector, MapFeatureFragment target) {
        this.target = target;
    }

    @Override
    public void onClick(View view) {
        target.showList();
    }
}
