package com.brivivel.android.app.model.features.items;

import com.brivivel.android.app.model.briefcase.notes.Taggable;

public class Place implements Taggable {
    public String id;
    public String title;
    /** The place category that a maps feature filters by. */
    public String category;

    @Override
    public String getId() {
        return id;
    }

    @Override
    public String getTitle() {
        return title;
    }
}
