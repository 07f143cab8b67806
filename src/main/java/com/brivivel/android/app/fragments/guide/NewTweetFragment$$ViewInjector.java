package com.brivivel.android.app.fragments.guide;

import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.brivivel.android.app.widget.ProgressLayout;
import com.brivivel.ghc_2014.R;

/**
 * Binds views from fragment_new_tweet into the fragment's fields. Those fields stay
 * package-private because this class assigns them directly.
 */
public class NewTweetFragment$$ViewInjector<T extends com.brivivel.android.app.fragments.guide.NewTweetFragment> implements ButterKnife.Injector<T> {
  @Override public void inject(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = (View) finder.findRequiredView(source, R.id.social_buttons_container, "field 'mSocialButtonContainer'");
    target.socialButtonsContainer = view;
    view = (View) finder.findRequiredView(source, R.id.message_edit_text, "field 'mMessage'");
    target.messageEditText = (EditText) finder.castView(view, R.id.message_edit_text, "field 'mMessage'");
    view = (View) finder.findRequiredView(source, R.id.chars_left_text_view, "field 'mCharLeftTextView'");
    target.charsLeftTextView = (TextView) finder.castView(view, R.id.chars_left_text_view, "field 'mCharLeftTextView'");
    view = (View) finder.findRequiredView(source, R.id.progress_layout, "field 'mProgressLayout'");
    target.progressLayout = (ProgressLayout) finder.castView(view, R.id.progress_layout, "field 'mProgressLayout'");
  }

  /**
   * Nulls every field that inject sets, so the fragment keeps no view references.
   */
  @Override public void reset(T target) {
    target.socialButtonsContainer = null;
    target.messageEditText = null;
    target.charsLeftTextView = null;
    target.progressLayout = null;
  }
}
