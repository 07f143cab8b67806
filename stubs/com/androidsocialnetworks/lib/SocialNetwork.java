// Stand-in for the Twitter sign-in and posting service: it signs in at once when asked and keeps
// the posted messages in memory instead of sending them.
package com.androidsocialnetworks.lib;

import com.androidsocialnetworks.lib.listener.OnLoginCompleteListener;
import com.androidsocialnetworks.lib.listener.OnPostingCompleteListener;

import java.util.ArrayList;
import java.util.List;

public class SocialNetwork {
    public static final int TWITTER = 1;
    private static final int MAX_MESSAGE_LENGTH = 140;

    private final List<String> postedMessages = new ArrayList<>();
    private OnLoginCompleteListener onLoginCompleteListener;
    private boolean connected;

    public boolean isConnected() {
        return connected;
    }

    public void setOnLoginCompleteListener(OnLoginCompleteListener listener) {
        onLoginCompleteListener = listener;
    }

    public void requestLogin() {
        connected = true;
        if (onLoginCompleteListener != null) {
            onLoginCompleteListener.onLoginSuccess(TWITTER);
        }
    }

    /**
     * Keeps the message, or refuses it when it is longer than a tweet may be.
     */
    public void requestPostMessage(String message, OnPostingCompleteListener listener) {
        if (message.length() > MAX_MESSAGE_LENGTH) {
            listener.onError(TWITTER, "A tweet holds at most " + MAX_MESSAGE_LENGTH + " characters");
            return;
        }
        postedMessages.add(message);
        listener.onPostSuccessfully(TWITTER);
    }

    public List<String> getPostedMessages() {
        return postedMessages;
    }
}
