/*
 * One schedule day: its date and the sessions held on it.
 */
package com.brivivel.android.app.model.features.items;

import org.joda.time.LocalDateTime;

import java.util.List;

public class Day {
    public LocalDateTime date;
    public List<Session> sessions;
}
