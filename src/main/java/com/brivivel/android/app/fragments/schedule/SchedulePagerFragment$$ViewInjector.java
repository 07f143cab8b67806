package com.brivivel.android.app.fragments.schedule;

import android.support.v4.view.ViewPager;
import android.view.View;

import butterknife.ButterKnife;

import com.brivivel.android.app.widget.SchedulePagerTabStripView;
import com.brivivel.ghc_2014.R;
import com.github.clans.fab.FloatingActionButton;

public class SchedulePagerFragment$$ViewInjector<T extends SchedulePagerFragment> implements ButterKnife.Injector<T> {

  @Override
  public void inject(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    // The quoted field names only label the error raised when a required view is missing from the
    // layout.
    view = finder.findRequiredView(source, R.id.content, "field 'mContentView'");
    target.contentView = (View) view;
    view = finder.findRequiredView(source, R.id.no_content, "field 'mNoContentView'");
    target.noContentView = (View) view;
    view = finder.findRequiredView(source, R.id.pager, "field 'mViewPager'");
    view = finder.castView(view, R.id.pager, "field 'mViewPager'");
    target.viewPager = (ViewPager) view;
    view = finder.findRequiredView(source, R.id.tabs, "field 'mTabs'");
    view = finder.castView(view, R.id.tabs, "field 'mTabs'");
    target.tabs = (SchedulePagerTabStripView) view;
    view = finder.findRequiredView(source, R.id.fab, "field 'mFab' and method 'onMyScheduleFabClick'");
    target.fab = (FloatingActionButton) finder.castView(view, R.id.fab, "field 'mFab'");
    // Tapping the FAB opens the user's own schedule for this feature.
    view.setOnClickListener(
      new View.OnClickListener() {
        @Override public void onClick(View v) {
          target.switchToMySchedule();
        }
      });
  }

  @Override
  public void reset(final T target) {
    // Drops the view references so the fragment holds no destroyed views after its view is torn
    // down.
    target.contentView = null;
    target.noContentView = null;
    target.viewPager = null;
    target.tabs = null;
    target.fab = null;
  }

}
