/*
 * A schedule session, which a note can be tagged with; its id and title serve as the tag's.
 */
package com.brivivel.android.app.model.features.items;

import com.brivivel.android.app.model.briefcase.notes.Taggable;

public class Session implements Taggable {
    public String id;
    public String title;

    @Override
    public String getId() {
        return id;
    }

    @Override
    public String getTitle() {
        return title;
    }
}
