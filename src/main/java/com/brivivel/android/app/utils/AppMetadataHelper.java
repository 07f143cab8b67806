package com.brivivel.android.app.utils;

import android.content.Context;

import com.brivivel.ghc_2014.R;

public class AppMetadataHelper {
    private final Context context;

    public AppMetadataHelper(Context context) {
        this.context = context;
    }

    /**
     * Whether the app serves a single event, so notes need no event tag.
     */
    public boolean isSingle() {
        return context.getResources().getBoolean(R.bool.is_single);
    }
}
