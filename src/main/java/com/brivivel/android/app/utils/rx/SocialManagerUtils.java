/*
 * Keeps one SocialNetworkManager as a headless fragment in the activity's FragmentManager, found
 * by its tag, and wraps posting a message in an Observable. Every method that reaches the manager
 * needs the fragment to be attached, since it goes through getActivity.
 */
package com.brivivel.android.app.utils.rx;

import android.support.v4.app.Fragment;

import com.androidsocialnetworks.lib.SocialNetwork;
import com.androidsocialnetworks.lib.SocialNetworkException;
import com.androidsocialnetworks.lib.SocialNetworkManager;
import com.androidsocialnetworks.lib.listener.OnPostingCompleteListener;

import rx.Observable;

public final class SocialManagerUtils {
    private static final String SOCIAL_NETWORK_MANAGER_TAG = "SocialManagerUtils.SOCIAL_NETWORK_MANAGER";

    private SocialManagerUtils() {
    }

    // The activity keeps one manager, added on first use, so every screen shares its sign-in.
    public static SocialNetworkManager initializeSocialManager(Fragment fragment) {
        SocialNetworkManager manager = findSocialManager(fragment);
        if (manager == null) {
            manager = new SocialNetworkManager();
            // commit only schedules the add, so the manager returned here is not attached to the
            // activity yet.
            fragment.getActivity().getSupportFragmentManager().beginTransaction()
                    .add(manager, SOCIAL_NETWORK_MANAGER_TAG).commit();
        }
        return manager;
    }

    private static SocialNetworkManager findSocialManager(Fragment fragment) {
        return (SocialNetworkManager) fragment.getActivity().getSupportFragmentManager()
                .findFragmentByTag(SOCIAL_NETWORK_MANAGER_TAG);
    }

    public static boolean isSocialNetworkManagerInitialized(Fragment fragment) {
        final SocialNetworkManager manager = findSocialManager(fragment);
        // False both when no manager has been added and when one exists but has not finished
        // initializing.
        return manager != null && manager.isInitialized();
    }

    public static Observable<Boolean> sendMessageObservable(final SocialNetwork network, final String text) {
        // Nothing is posted until subscription, and each new subscription posts again. Success
        // emits true and completes; an error ends the stream with a SocialNetworkException
        // carrying the network's message.
        return Observable.create(subscriber -> network.requestPostMessage(text, new OnPostingCompleteListener() {
            @Override
            public void onPostSuccessfully(int socialNetworkId) {
                subscriber.onNext(true);
                subscriber.onCompleted();
            }

            @Override
            public void onError(int socialNetworkId, String errorMessage) {
                subscriber.onError(new SocialNetworkException(errorMessage));
            }
        }));
    }
}
