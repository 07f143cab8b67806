/*
 * A note tag that names an event by its id, together with the title it shows and the URL of its
 * icon.
 */
package com.brivivel.android.app.model.briefcase.notes;

/**
 * Tags a note with the event it was written at.
 */
public class EventTag implements NoteTag {
    public final String event;
    public final String title;
    public final String iconUrl;

    public EventTag(String event, String title, String iconUrl) {
        this.event = event;
        this.title = title;
        this.iconUrl = iconUrl;
    }

    @Override
    public String getTitle() {
        return title;
    }

    @Override
    public String getType() {
        return "event-tag";
    }
}
