/*
 * Covers the tweet screen. A successful post closes the screen with a toast. The form focuses the
 * message, counts the characters left from 140 and accepts prefilled text. A refused post keeps
 * the form and shows an alert. The Twitter network is read from the SocialNetworkManager stored
 * under the fragment tag that SocialManagerUtils uses.
 */
package com.brivivel.android.app;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.TextView;

import com.androidsocialnetworks.lib.SocialNetwork;
import com.androidsocialnetworks.lib.SocialNetworkManager;
import com.brivivel.android.app.fragments.guide.NewTweetFragment;
import com.brivivel.android.app.fragments.home.HomeFragment;
import com.brivivel.ghc_2014.R;

import org.junit.Test;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowToast;

import java.util.Collections;

public class NewTweetTest extends AppTest {
    private View view;

    private void openNewTweet() {
        start();
        tap("New tweet");
        view = current().getView();
    }

    private EditText message() {
        return view.findViewById(R.id.message_edit_text);
    }

    private String charsLeft() {
        return ((TextView) view.findViewById(R.id.chars_left_text_view)).getText().toString();
    }

    private SocialNetwork twitter() {
        return ((SocialNetworkManager) activity.getSupportFragmentManager()
                .findFragmentByTag("SocialManagerUtils.SOCIAL_NETWORK_MANAGER")).getTwitterSocialNetwork();
    }

    private void send(String text) {
        message().setText(text);
        // Sending goes through the toolbar menu item, then idle lets the post and its result be
        // handled.
        shadowOf(activity).clickMenuItem(R.id.send_send_send);
        idle();
    }

    @Test
    public void postsTheTweetAndCloses() {
        openNewTweet();
        assertTrue(twitter().isConnected());
        send("See you at the keynote");
        assertEquals(Collections.singletonList("See you at the keynote"), twitter().getPostedMessages());
        assertEquals("Successfully posted", ShadowToast.getTextOfLatestToast());
        assertTrue(current() instanceof HomeFragment);
    }

    @Test
    public void formFocusesCountsAndPrefills() {
        openNewTweet();
        assertTrue(message().hasFocus());
        assertEquals(View.GONE, view.findViewById(R.id.social_buttons_container).getVisibility());
        assertEquals("140", charsLeft());
        // A 150-character string of x leaves 140 − 150 = −10 characters.
        message().setText(new String(new char[150]).replace('\0', 'x'));
        assertEquals("-10", charsLeft());

        // Reopening the screen with prefilled text puts the cursor after it, at 7, the length of
        // "#event ".
        activity.switchContent(NewTweetFragment.newInstance("#event "));
        idle();
        view = current().getView();
        assertEquals("#event ", message().getText().toString());
        assertEquals(7, message().getSelectionStart());
    }

    @Test
    public void refusedTweetRestoresTheFormWithAnAlert() {
        openNewTweet();
        // 141 characters, one over the limit, are refused: nothing is posted and the screen stays
        // open.
        send(new String(new char[141]).replace('\0', 'x'));
        assertTrue(current() instanceof NewTweetFragment);
        // After the refusal the spinner is hidden again.
        assertEquals(View.GONE, ((ViewGroup) view).getChildAt(1).getVisibility()); // the spinner
        assertEquals("Please connect Twitter in settings",
                shadowOf(ShadowAlertDialog.getLatestAlertDialog()).getMessage().toString());
        assertTrue(twitter().getPostedMessages().isEmpty());
    }
}
