// Stand-in for the social network library's manager: the Twitter sign-in and posting service is
// not rebuilt. It keeps one Twitter network in memory, see SocialNetwork.
package com.androidsocialnetworks.lib;

import android.os.Bundle;
import android.support.v4.app.Fragment;

import com.androidsocialnetworks.lib.listener.OnInitializationCompleteListener;

public class SocialNetworkManager extends Fragment {
    private final SocialNetwork twitterSocialNetwork = new SocialNetwork();
    private OnInitializationCompleteListener onInitializationCompleteListener;
    private boolean initialized;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        initialized = true;
        if (onInitializationCompleteListener != null) {
            onInitializationCompleteListener.onSocialNetworkManagerInitialized();
        }
    }

    public void setOnInitializationCompleteListener(OnInitializationCompleteListener listener) {
        onInitializationCompleteListener = listener;
    }

    public boolean isInitialized() {
        return initialized;
    }

    public SocialNetwork getTwitterSocialNetwork() {
        return twitterSocialNetwork;
    }
}
