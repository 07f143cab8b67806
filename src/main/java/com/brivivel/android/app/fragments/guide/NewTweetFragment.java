/*
 * Composes and posts a single tweet. onCreate wraps the social network manager's asynchronous
 * start-up in an AsyncSubject and derives twitterSocialNetwork from it, so any subscriber receives
 * the Twitter network once the manager is ready, whether readiness came before or after the
 * subscription. onViewCreated restores any starting text, keeps a live 140-character countdown,
 * shows the keyboard and requests a login if Twitter is not connected. The send menu item runs
 * sendMessage, which shows a progress state, checks the connection and posts the text, then either
 * closes the screen or restores the content and shows an alert.
 */
package com.brivivel.android.app.fragments.guide;

import android.content.Context;
import android.os.Bundle;
import android.view.View;
import android.view.inputmethod.InputMethodManager;
import android.widget.EditText;
import android.widget.TextView;
import android.widget.Toast;

import com.androidsocialnetworks.lib.SocialNetwork;
import com.androidsocialnetworks.lib.SocialNetworkException;
import com.androidsocialnetworks.lib.SocialNetworkManager;
import com.androidsocialnetworks.lib.listener.OnLoginCompleteListener;
import com.brivivel.android.app.fragments.base.BaseAppFragment;
import com.brivivel.android.app.utils.Utils;
import com.brivivel.android.app.utils.rx.SocialManagerUtils;
import com.brivivel.android.app.widget.ProgressLayout;
import com.brivivel.ghc_2014.R;

import rx.Observable;
import rx.android.widget.WidgetObservable;
import rx.subjects.AsyncSubject;

public class NewTweetFragment extends BaseAppFragment {
    /**
     * Argument key for the starting text; newInstance(String) writes it and onViewCreated reads it
     * back.
     */
    private static final String PARAM_BASE_TEXT = "NewTweetFragment.PARAM_BASE_TEXT";

    /**
     * These four fields must stay at least package-visible because NewTweetFragment$$ViewInjector
     * assigns them directly and nulls them on reset.
     */
    View socialButtonsContainer;
    EditText messageEditText;
    TextView charsLeftTextView;
    ProgressLayout progressLayout;

    /**
     * Set in onCreate, so onViewCreated and sendMessage can only subscribe after onCreate has run.
     */
    private Observable<SocialNetwork> twitterSocialNetwork;

    public NewTweetFragment() {
    }

    public static NewTweetFragment newInstance() {
        return new NewTweetFragment();
    }

    public static NewTweetFragment newInstance(String baseText) {
        NewTweetFragment fragment = new NewTweetFragment();

        // Stores baseText under PARAM_BASE_TEXT for onViewCreated to place in the message field.
        fragment.setArguments(
                Utils.fromStringPair(PARAM_BASE_TEXT, baseText)
        );

        return fragment;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setHasOptionsMenu(true);

        // An AsyncSubject emits nothing until onCompleted and then replays its last value to
        // current and later subscribers, so a subscription made before the manager is ready simply
        // waits.
        final AsyncSubject<Boolean> socialManagerInitSubject = AsyncSubject.create();

        final SocialNetworkManager socialNetworkManager
                = SocialManagerUtils.initializeSocialManager(this);

        // Covers a manager that finishes initializing after this point.
        socialNetworkManager.setOnInitializationCompleteListener(() -> {
            socialManagerInitSubject.onNext(true);
            socialManagerInitSubject.onCompleted();
        });

        // Covers a manager that is already initialized when this fragment is created.
        if (SocialManagerUtils.isSocialNetworkManagerInitialized(this)) {
            socialManagerInitSubject.onNext(true);
            socialManagerInitSubject.onCompleted();
        }

        // The Boolean is ignored; each subscriber gets
        // socialNetworkManager.getTwitterSocialNetwork(), evaluated when the subject emits.
        twitterSocialNetwork = socialManagerInitSubject.map(initialized -> socialNetworkManager.getTwitterSocialNetwork());
    }

    @Override
    protected int getLayoutResId() {
        return R.layout.fragment_new_tweet;
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);

        socialButtonsContainer.setVisibility(View.GONE);

        // newInstance() sets no arguments, so the lookup goes through Utils.nullSafe with null as
        // the fallback.
        String baseText = Utils.nullSafe(() ->
                        getArguments().getString(PARAM_BASE_TEXT),
                null
        );

        if (baseText != null) {
            messageEditText.setText(baseText);
            // Puts the cursor after the prefilled text; a 12-character base text leaves the
            // selection at 12.
            messageEditText.setSelection(baseText.length());
        }

        // The true flag makes the observable emit the current text at once, so the counter is
        // right before the first keystroke. 25 characters show 115, and 141 characters show -1.
        addViewSubscription(WidgetObservable.text(messageEditText, true)
                .subscribe(event -> charsLeftTextView.setText(
                                String.valueOf(140 - event.text().length())
                        )
                )
        );

        messageEditText.requestFocus();

        // SHOW_IMPLICIT asks for the soft keyboard without forcing it, once the field has focus.
        final InputMethodManager manager = (InputMethodManager) getBaseActivity()
                .getSystemService(Context.INPUT_METHOD_SERVICE);
        manager.showSoftInput(messageEditText, InputMethodManager.SHOW_IMPLICIT);

        // If the manager is not yet initialized, this check waits until the subject completes.
        addViewSubscription(twitterSocialNetwork.subscribe(socialNetwork -> {
            // When this check fails, a login listener is registered and requestLogin() is called. Both
            // callbacks are empty, so this screen does not react to the result.
            if (!socialNetwork.isConnected()) {
                socialNetwork.setOnLoginCompleteListener(new OnLoginCompleteListener() {
                    @Override public void onLoginSuccess(int socialNetworkId) {}
                    @Override public void onLoginFailure(int socialNetworkId, String errorMessage) {}
                });
                socialNetwork.requestLogin();
            }
        }));
    }

    @Override
    public void onCreateOptionsMenu(android.view.Menu menu,
                                    android.view.MenuInflater inflater) {
        inflater.inflate(R.menu.fragment_send_message, menu);
    }

    @Override public boolean onOptionsItemSelected(android.view.MenuItem item) {
        boolean handled;
        switch (item.getItemId()) {
            // Only the send item is handled here; any other id goes to the base class.
            case R.id.send_send_send:
                sendMessage();
                handled = true;
                break;

            default:
                handled = super.onOptionsItemSelected(item);
                break;
        }
        return handled;
    }

    private void sendMessage() {
        // Both outcomes below leave the progress state: success by closing the screen, failure by
        // switching back to CONTENT.
        progressLayout.switchState(ProgressLayout.State.PROGRESS);

        // A false connection result becomes a SocialNetworkException. It therefore reaches the
        // error branch as the 'connect Twitter in settings' case, not the generic one, and the
        // post is never attempted.
        final Observable<Boolean> sendTweet = isUserConnectedTwitter()
                .map(aBoolean -> {
                    if (!aBoolean) {
                        throw new SocialNetworkException("not connected");
                    }
                    return true;
                })
                .flatMap(aBoolean -> sendTweet(messageEditText.getText().toString()));

        addSubscription(sendTweet.subscribe(
                aBoolean -> {
                    Toast.makeText(getBaseActivity(), R.string.sucessfully_posted, Toast.LENGTH_LONG)
                            .show();
                    closeFragment();
                },
                throwable -> {
                    progressLayout.switchState(ProgressLayout.State.CONTENT);

                    // Any SocialNetworkException, including the not-connected one thrown above,
                    // gets the settings alert; every other error gets the generic alert.
                    if (throwable instanceof SocialNetworkException) {
                        Utils.showAlert(
                                getBaseActivity(),
                                getString(R.string.please_connect_twitter_in_settings)
                        );
                    } else {
                        Utils.showAlert(
                                getBaseActivity(),
                                getString(R.string.unknown_error)
                        );
                    }
                }
        ));
    }

    private Observable<Boolean> isUserConnectedTwitter() {
        // Uses the same isConnected() check as onViewCreated.
        return twitterSocialNetwork.map(SocialNetwork::isConnected);
    }

    private Observable<Boolean> sendTweet(String tweet) {
        // The content of sendMessageObservable's result is discarded. Each emitted result becomes
        // true and runs the success branch in sendMessage.
        return twitterSocialNetwork
                .flatMap(socialNetwork -> SocialManagerUtils
                        .sendMessageObservable(socialNetwork, tweet)
                )
                .map(result -> true);
    }

    @Override
    public String getTitle(Context context) {
        return context.getString(R.string.new_tweet);
    }
}
