/*
 * Starts the app and checks the home screen's title and rows, then opens New tweet and comes back
 * with Back.
 */
package com.brivivel.android.app;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import com.brivivel.android.app.fragments.guide.NewTweetFragment;
import com.brivivel.android.app.fragments.home.HomeFragment;

import org.junit.Test;

import java.util.Arrays;

public class AppStartTest extends AppTest {
    @Test
    public void startsOnTheHomeListAndOpensARow() {
        start();
        // Prints the title and the home rows to the test output, one row per line.
        System.out.println("[" + title() + "]\n  " + String.join("\n  ", rows(list(current()))));
        assertEquals("Event guide", title());
        assertEquals(Arrays.asList("Schedule", "Venue maps", "New note", "New tweet"), rows(list(current())));

        tap("New tweet");
        assertTrue(current() instanceof NewTweetFragment);
        assertEquals("New tweet", title());

        // After Back, idle lets the queued fragment change run before the home screen is checked
        // as current again.
        activity.onBackPressed();
        idle();
        assertTrue(current() instanceof HomeFragment);
        assertEquals("Event guide", title());
    }
}
