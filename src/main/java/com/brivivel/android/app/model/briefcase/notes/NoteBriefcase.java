package com.brivivel.android.app.model.briefcase.notes;

import java.io.Serializable;
import java.util.List;
import java.util.UUID;

/**
 * A note of the user's briefcase. A new note gets a fresh id and the current time in seconds.
 */
public class NoteBriefcase implements Serializable {
    public final String id = UUID.randomUUID().toString();
    public final String eventId;
    public long timestamp = System.currentTimeMillis() / 1000L;
    public final Attrs attrs = new Attrs();
    /** Made on this device and kept only in its local storage. */
    public final boolean local;

    public NoteBriefcase(String eventId, String text, List<NoteTag> tags, boolean local) {
        this.eventId = eventId;
        this.local = local;
        attrs.text = text;
        attrs.tags = tags;
    }

    public static class Attrs implements Serializable {
        public String text;
        public List<NoteTag> tags;
    }
}
