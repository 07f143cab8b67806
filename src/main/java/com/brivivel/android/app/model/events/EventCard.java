/*
 * An event's card: its name and the crop URL of its icon, nested as the JSON nests it.
 */
package com.brivivel.android.app.model.events;

public class EventCard {
    public String name;
    public Icon icon;

    public static class Icon {
        public Origin origin;
    }

    public static class Origin {
        public String cropUrl;
    }
}
