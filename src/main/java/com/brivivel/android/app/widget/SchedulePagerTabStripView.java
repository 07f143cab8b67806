/*
 * A tab row kept in step with a ViewPager. setViewPager listens for page changes to restyle the
 * tabs and for adapter changes to rebuild them, then builds the tabs once. Each tab's text comes
 * from the DateTitleAdapter, so that adapter must be set before setViewPager is called and before
 * the pager's data changes.
 */
package com.brivivel.android.app.widget;

import android.content.Context;
import android.database.DataSetObserver;
import android.support.v4.view.ViewPager;
import android.util.AttributeSet;
import android.view.Gravity;
import android.widget.LinearLayout;
import android.widget.TextView;

import org.joda.time.LocalDate;

/**
 * One tab per page of a ViewPager, titled by the page's date. A tap selects its page, and the tab
 * of the current page is selected, the others dimmed.
 */
public class SchedulePagerTabStripView extends LinearLayout {
    public interface DateTitleAdapter {
        LocalDate getPageDate(int pos);
    }

    private DateTitleAdapter dateTitleAdapter;
    private ViewPager viewPager;

    public SchedulePagerTabStripView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public void setDateTitleAdapter(DateTitleAdapter dateTitleAdapter) {
        this.dateTitleAdapter = dateTitleAdapter;
    }

    // The pager must have its adapter.
    public void setViewPager(ViewPager pager) {
        viewPager = pager;
        pager.addOnPageChangeListener(new ViewPager.SimpleOnPageChangeListener() {
            @Override
            public void onPageSelected(int position) {
                markCurrentTab();
            }
        });
        // Rebuilds every tab whenever the adapter reports new data, for instance after
        // SchedulePagerAdapter.setDays.
        pager.getAdapter().registerDataSetObserver(new DataSetObserver() {
            @Override
            public void onChanged() {
                addTabs();
            }
        });
        addTabs();
    }

    private void addTabs() {
        // Clearing first keeps exactly one tab per page when the tabs are rebuilt.
        removeAllViews();
        for (int i = 0; i < viewPager.getAdapter().getCount(); i++) {
            final int position = i;
            final TextView tab = new TextView(getContext());
            // The Joda pattern gives a short weekday, the day of the month without padding and a
            // short month name.
            tab.setText(dateTitleAdapter.getPageDate(i).toString("EEE d MMM"));
            tab.setGravity(Gravity.CENTER);
            tab.setOnClickListener(v -> viewPager.setCurrentItem(position));
            // A width of 0 with a weight of 1 splits the strip evenly among the tabs.
            addView(tab, new LayoutParams(0, LayoutParams.MATCH_PARENT, 1));
        }
        markCurrentTab();
    }

    private void markCurrentTab() {
        for (int i = 0; i < getChildCount(); i++) {
            // The check reads the pager's current item, so a page changed from code gets its tab
            // marked too.
            final boolean current = i == viewPager.getCurrentItem();
            getChildAt(i).setSelected(current);
            getChildAt(i).setAlpha(current ? 1f : 0.5f);
        }
    }
}
