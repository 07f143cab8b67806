package com.brivivel.android.app.model.briefcase.notes;

import java.io.Serializable;

/**
 * A tag of a note; its type is "event-tag", "object-tag" or "text-tag".
 */
public interface NoteTag extends Serializable {
    String getTitle();

    String getType();
}
