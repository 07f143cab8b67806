package com.brivivel.android.app.model.briefcase.notes;

/**
 * Tags a note with a feature item or an attendee of the briefcase's event.
 */
public class ObjectTag implements NoteTag {
    public final Taggable object;
    public final String briefcaseEventId;

    public ObjectTag(Taggable object, String briefcaseEventId) {
        this.object = object;
        this.briefcaseEventId = briefcaseEventId;
    }

    @Override
    public String getTitle() {
        return object.getTitle();
    }

    @Override
    public String getType() {
        return "object-tag";
    }
}
