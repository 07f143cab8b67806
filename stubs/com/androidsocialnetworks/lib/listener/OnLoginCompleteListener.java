// Part of the stand-in for the Twitter sign-in and posting service.
package com.androidsocialnetworks.lib.listener;

public interface OnLoginCompleteListener {
    void onLoginSuccess(int socialNetworkId);

    void onLoginFailure(int socialNetworkId, String errorMessage);
}
