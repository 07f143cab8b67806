/*
 * Binds NewNoteFragment's message field and tag list from its layout. inject looks up each id as a
 * required view and casts it into the matching field. reset sets both fields back to null.
 */
package com.brivivel.android.app.fragments.note;

import android.view.View;

import butterknife.ButterKnife;

import com.brivivel.ghc_2014.R;

public class NewNoteFragment$$ViewInjector<T extends NewNoteFragment> implements ButterKnife.Injector<T> {
  @Override public void inject(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.message_edit_text, "field 'messageEditText'");
    target.messageEditText = finder.castView(view, R.id.message_edit_text, "field 'messageEditText'");
    view = finder.findRequiredView(source, R.id.tags_recycler_view, "field 'tagsRecyclerView'");
    target.tagsRecyclerView = finder.castView(view, R.id.tags_recycler_view, "field 'tagsRecyclerView'");
  }

  @Override public void reset(T target) {
    target.messageEditText = null;
    target.tagsRecyclerView = null;
  }
}
