package com.brivivel.android.app.fragments.note;

import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.EditText;

import butterknife.ButterKnife;

import com.brivivel.ghc_2014.R;

/**
 * Binds message_edit_text and tags_recycler_view into the fragment's package-private fields, which
 * this class assigns directly.
 */
public class NewNoteFragment$$ViewInjector<T extends com.brivivel.android.app.fragments.note.NewNoteFragment> implements ButterKnife.Injector<T> {
  @Override public void inject(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = (View) finder.findRequiredView(source, R.id.message_edit_text, "field 'mMessageEditText'");
    target.messageEditText = (EditText) finder.castView(view, R.id.message_edit_text, "field 'mMessageEditText'");
    view = (View) finder.findRequiredView(source, R.id.tags_recycler_view, "field 'mRecyclerView'");
    target.tagsRecyclerView = (RecyclerView) finder.castView(view, R.id.tags_recycler_view, "field 'mRecyclerView'");
  }

  /**
   * Nulls both fields that inject sets.
   */
  @Override public void reset(T target) {
    target.messageEditText = null;
    target.tagsRecyclerView = null;
  }
}
