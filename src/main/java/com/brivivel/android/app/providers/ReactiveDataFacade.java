/*
 * Serves data.json, which HoustonProvider.fromAsset parses once into events and attendees. Each
 * getter maps the cached Data into the shape one screen needs.
 */
package com.brivivel.android.app.providers;

import android.content.Context;
import android.util.Pair;

import com.brivivel.android.app.model.attendee.Attendee;
import com.brivivel.android.app.model.events.Event;
import com.brivivel.android.app.model.events.EventCard;
import com.google.gson.Gson;

import java.util.ArrayList;
import java.util.List;

import rx.Observable;

/**
 * Serves the events and attendees of assets/data.json.
 */
public class ReactiveDataFacade {
    private final Observable<Data> data;

    public ReactiveDataFacade(Context context) {
        data = HoustonProvider.fromAsset(context, new Gson(), "data.json", Data.class);
    }

    public Observable<List<EventCardTuple>> getEventTuplesListUpdates() {
        // Builds a fresh list on each subscription, pairing every event with its own card in file
        // order.
        return data.map(all -> {
            final List<EventCardTuple> tuples = new ArrayList<>();
            for (Event event : all.events) {
                tuples.add(new EventCardTuple(event, event.card));
            }
            return tuples;
        });
    }

    public Observable<List<Attendee>> getAttendeeAllUpdates() {
        // Returns the parsed list itself, so every subscriber receives the same instance.
        return data.map(all -> all.attendees);
    }

    /**
     * Gson fills these package-private fields by reflection from the keys "events" and
     * "attendees".
     */
    static class Data {
        List<Event> events;
        List<Attendee> attendees;
    }

    public static class EventCardTuple extends Pair<Event, EventCard> {
        public EventCardTuple(Event event, EventCard card) {
            super(event, card);
        }
    }
}
