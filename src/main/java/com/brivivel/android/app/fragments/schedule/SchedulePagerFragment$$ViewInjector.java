/*
 * Binds the layout's views to a SchedulePagerFragment's fields and wires the floating button's
 * click. inject looks up each required view by id from source through the ButterKnife finder,
 * casts the typed ones, stores them on target, and makes a click on the fab call
 * switchToMySchedule. reset clears the same five fields, so the fragment stops holding views once
 * they are released.
 */
package com.brivivel.android.app.fragments.schedule;

import android.view.View;

import butterknife.ButterKnife;

import com.brivivel.ghc_2014.R;

public class SchedulePagerFragment$$ViewInjector<T extends SchedulePagerFragment> implements ButterKnife.Injector<T> {

  @Override
  public void inject(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.content, "field 'contentView'");
    target.contentView = view;
    view = finder.findRequiredView(source, R.id.no_content, "field 'noContentView'");
    target.noContentView = view;
    view = finder.findRequiredView(source, R.id.pager, "field 'viewPager'");
    target.viewPager = finder.castView(view, R.id.pager, "field 'viewPager'");
    view = finder.findRequiredView(source, R.id.tabs, "field 'tabs'");
    target.tabs = finder.castView(view, R.id.tabs, "field 'tabs'");
    // The description names both the field and the click method, so an error for a missing fab
    // view mentions both.
    view = finder.findRequiredView(source, R.id.fab, "field 'fab' and method 'switchToMySchedule'");
    target.fab = finder.castView(view, R.id.fab, "field 'fab'");
    view.setOnClickListener(
      new View.OnClickListener() {
        @Override public void onClick(View v) {
          target.switchToMySchedule();
        }
      });
  }

  @Override
  public void reset(final T target) {
    target.contentView = null;
    target.noContentView = null;
    target.viewPager = null;
    target.tabs = null;
    target.fab = null;
  }

}
