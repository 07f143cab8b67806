/*
 * A note tag holding only the text the user typed, which is also its title; its type is
 * "text-tag".
 */
package com.brivivel.android.app.model.briefcase.notes;

/**
 * A tag the user typed.
 */
public class TextTag implements NoteTag {
    public final String title;

    public TextTag(String title) {
        this.title = title;
    }

    @Override
    public String getTitle() {
        return title;
    }

    @Override
    public String getType() {
        return "text-tag";
    }
}
