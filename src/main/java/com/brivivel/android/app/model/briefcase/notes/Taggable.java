package com.brivivel.android.app.model.briefcase.notes;

import java.io.Serializable;

/**
 * An item a note can be tagged with. Serializable, since object tags keep it in stored notes.
 */
public interface Taggable extends Serializable {
    String getId();

    String getTitle();
}
