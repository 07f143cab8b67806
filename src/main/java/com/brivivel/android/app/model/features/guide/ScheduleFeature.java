package com.brivivel.android.app.model.features.guide;

import com.brivivel.android.app.model.briefcase.notes.Taggable;
import com.brivivel.android.app.model.features.HasTaggableItems;
import com.brivivel.android.app.model.features.base.Feature;
import com.brivivel.android.app.model.features.items.Day;

import java.util.ArrayList;
import java.util.List;

/**
 * The event's schedule: its days, in the order the config lists them, and the zone they are in.
 */
public class ScheduleFeature extends Feature implements HasTaggableItems {
    public List<Day> days;
    public Settings settings;

    public static class Settings {
        public String timeZone;
    }

    @Override
    public List<Taggable> getTaggableItems() {
        final List<Taggable> items = new ArrayList<>();
        for (Day day : days) {
            items.addAll(day.sessions);
        }
        return items;
    }
}
