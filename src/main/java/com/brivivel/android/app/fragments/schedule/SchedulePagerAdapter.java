/*
 * Feeds a ViewPager one ScheduleDayFragment per Day, built from that day's sessions. It records
 * each page the pager instantiates by position, so the schedule screen can reach a page's scroll
 * events. setDays swaps the list and tells the pager to recount.
 */
package com.brivivel.android.app.fragments.schedule;

import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentPagerAdapter;
import android.util.SparseArray;
import android.view.ViewGroup;

import com.brivivel.android.app.model.features.items.Day;
import com.brivivel.android.app.utils.ScrollableContainer;

import java.util.List;

/**
 * One ScheduleDayFragment per day, in the order of days.
 */
public class SchedulePagerAdapter extends FragmentPagerAdapter {
    private final String featureId;
    /**
     * Filled by instantiateItem. A position is absent until the pager has created or restored its
     * page.
     */
    private final SparseArray<Fragment> pages = new SparseArray<>();
    List<Day> days;

    public SchedulePagerAdapter(FragmentManager fm, String featureId, List<Day> days) {
        super(fm);
        this.featureId = featureId;
        this.days = days;
    }

    public void setDays(List<Day> days) {
        this.days = days;
        notifyDataSetChanged();
    }

    @Override
    public int getCount() {
        return days.size();
    }

    @Override
    public Fragment getItem(int position) {
        // FragmentPagerAdapter calls this only when no fragment is already attached under the
        // page's tag, so a restored page keeps the arguments it was first built with.
        return ScheduleDayFragment.newInstance(featureId, days.get(position).sessions);
    }

    @Override
    public Object instantiateItem(ViewGroup container, int position) {
        // The superclass returns either the fragment already in the FragmentManager or the one
        // getItem makes; recording the result here covers both cases.
        final Fragment page = (Fragment) super.instantiateItem(container, position);
        pages.put(position, page);
        return page;
    }

    // The page at this position once the pager has made it, if it reports its scrolling.
    ScrollableContainer getScrollableContainer(int position) {
        final Fragment page = pages.get(position);
        return page instanceof ScrollableContainer ? (ScrollableContainer) page : null;
    }
}
