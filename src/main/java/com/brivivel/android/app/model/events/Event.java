/*
 * An event from data.json: its id and the card shown for it.
 */
package com.brivivel.android.app.model.events;

public class Event {
    public String id;
    public EventCard card;
}
