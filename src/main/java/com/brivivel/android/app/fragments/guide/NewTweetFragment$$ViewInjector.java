/*
 * Binds NewTweetFragment's four view fields from its layout. inject looks up each id as a required
 * view and casts it to the field's type, except socialButtonsContainer, which is stored as a plain
 * View. reset sets the same four fields back to null.
 */
package com.brivivel.android.app.fragments.guide;

import android.view.View;

import butterknife.ButterKnife;

import com.brivivel.ghc_2014.R;

public class NewTweetFragment$$ViewInjector<T extends NewTweetFragment> implements ButterKnife.Injector<T> {
  @Override public void inject(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.social_buttons_container, "field 'socialButtonsContainer'");
    target.socialButtonsContainer = view;
    view = finder.findRequiredView(source, R.id.message_edit_text, "field 'messageEditText'");
    target.messageEditText = finder.castView(view, R.id.message_edit_text, "field 'messageEditText'");
    view = finder.findRequiredView(source, R.id.chars_left_text_view, "field 'charsLeftTextView'");
    target.charsLeftTextView = finder.castView(view, R.id.chars_left_text_view, "field 'charsLeftTextView'");
    view = finder.findRequiredView(source, R.id.progress_layout, "field 'progressLayout'");
    target.progressLayout = finder.castView(view, R.id.progress_layout, "field 'progressLayout'");
  }

  /**
   * Clears exactly the fields inject assigned, so the fragment no longer holds the views of a
   * layout it has dropped.
   */
  @Override public void reset(T target) {
    target.socialButtonsContainer = null;
    target.messageEditText = null;
    target.charsLeftTextView = null;
    target.progressLayout = null;
  }
}
