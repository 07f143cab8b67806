// Part of the stand-in for the Twitter sign-in and posting service.
package com.androidsocialnetworks.lib.listener;

public interface OnPostingCompleteListener {
    void onPostSuccessfully(int socialNetworkId);

    void onError(int socialNetworkId, String errorMessage);
}
