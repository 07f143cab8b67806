/*
 * An attendee read from data.json; it can tag a note, with its name as the tag's title.
 */
package com.brivivel.android.app.model.attendee;

import com.brivivel.android.app.model.briefcase.notes.Taggable;

public class Attendee implements Taggable {
    public String id;
    public String name;

    @Override
    public String getId() {
        return id;
    }

    @Override
    public String getTitle() {
        return name;
    }
}
