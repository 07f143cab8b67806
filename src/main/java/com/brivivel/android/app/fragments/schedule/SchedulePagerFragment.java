/*
 * Shows one schedule feature as swipeable day pages, with a tab strip titled by each page's date
 * and a floating button that opens the personal schedule. onCreate builds an empty adapter whose
 * observer toggles between the content and empty views, and onViewCreated wires the pager, tabs
 * and button, then subscribes to the application config, which sorts the feature's days and fills
 * the adapter. On a fresh start the pager jumps either to the position stored in shared
 * preferences, when the stored day marker equals today's, or to the day nearest today in the
 * schedule's zone. Page changes and onResume call bindAdapter, which routes the current page's
 * scroll direction to the button through one SerialSubscription.
 */
package com.brivivel.android.app.fragments.schedule;

import android.content.Context;
import android.content.SharedPreferences;
import android.database.DataSetObserver;
import android.os.Bundle;
import android.support.v4.view.ViewPager;
import android.view.Menu;
import android.view.MenuInflater;
import android.view.MenuItem;
import android.view.View;

import com.brivivel.android.app.fragments.base.BaseAppFragment;
import com.brivivel.android.app.fragments.guide.filter.ScheduleFilteredListFragmentBuilder;
import com.brivivel.android.app.model.config.AppStageConfig;
import com.brivivel.android.app.model.features.guide.ScheduleFeature;
import com.brivivel.android.app.model.features.items.Day;
import com.brivivel.android.app.utils.Injectable;
import com.brivivel.android.app.utils.ScrollableContainer;
import com.brivivel.android.app.utils.Utils;
import com.brivivel.android.app.widget.SchedulePagerTabStripView;
import com.brivivel.ghc_2014.R;
import com.github.clans.fab.FloatingActionButton;
import com.hannesdorfmann.fragmentargs.annotation.Arg;
import com.hannesdorfmann.fragmentargs.annotation.FragmentWithArgs;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

import javax.inject.Inject;

import org.joda.time.DateTimeZone;
import org.joda.time.Days;
import org.joda.time.LocalDate;
import org.joda.time.ReadablePartial;

import rx.functions.Action1;
import rx.functions.Func0;
import rx.functions.Func1;
import rx.subscriptions.SerialSubscription;

import timber.log.Timber;

@FragmentWithArgs
public class SchedulePagerFragment extends BaseAppFragment
    implements Injectable, SchedulePagerTabStripView.DateTitleAdapter {

    /**
     * Visible only while the adapter has pages; the observer set up in onCreate swaps it with
     * noContentView.
     */
    View contentView;

    View noContentView;

    ViewPager viewPager;

    SchedulePagerTabStripView tabs;

    /**
     * Hidden while the current page scrolls UP and shown otherwise; the injector wires its click
     * to switchToMySchedule.
     */
    FloatingActionButton fab;

    @Inject
    SharedPreferences sharedPrefs;

    /**
     * Selects the ScheduleFeature in the config and suffixes both preference keys, so each feature
     * remembers its own page.
     */
    @Arg
    String featureId;
    String lastDayOfVisitKey;
    String lastVisitedDayKey;
    /**
     * Computed once in onCreate in the default zone, so it stays at the day the fragment was
     * created.
     */
    int todayDayOfYear;

    SchedulePagerAdapter mAdapter;

    /**
     * Holds at most one scroll subscription; set unsubscribes the previous page's binding before
     * keeping the new one.
     */
    private SerialSubscription serialSubscription;

    @Override
    protected int getLayoutResId() {
        return R.layout.schedule_pager;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setHasOptionsMenu(true);
        // Starts with no days; setDays in the config callback fills it later.
        mAdapter = new SchedulePagerAdapter(getChildFragmentManager(), featureId,
                Collections.<Day>emptyList());

        mAdapter.registerDataSetObserver(new DataSetObserver() {
            @Override
            public void onChanged() {
                // With zero pages the empty view replaces the content, e.g. for a feature whose
                // days list is empty.
                if (mAdapter.getCount() == 0) {
                    noContentView.setVisibility(View.VISIBLE);
                    contentView.setVisibility(View.GONE);
                } else {
                    noContentView.setVisibility(View.GONE);
                    contentView.setVisibility(View.VISIBLE);
                }
            }
        });

        lastDayOfVisitKey = "LAST_DAY_I_LOOKED_AT_" + featureId;
        lastVisitedDayKey = "LAST_VISITED_DAT_AT_" + featureId;
        todayDayOfYear = new LocalDate().getDayOfYear();
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);

        tabs.setDateTitleAdapter(this);
        viewPager.setPageMargin(getResources().getDimensionPixelSize(R.dimen.normal_margin));
        // Keeps up to three pages on each side of the current one alive while swiping.
        viewPager.setOffscreenPageLimit(3);
        // set fab color
        int appColor = getBaseActivity().getAppColor();
        fab.setColorNormal(appColor);
        fab.setColorPressed(Utils.darkerColor(appColor));

        // Tabs take their titles from getPageDate via this fragment, registered at the top of this
        // method.
        viewPager.setAdapter(mAdapter);
        tabs.setViewPager(viewPager);

        // Created before any page change or onResume can call bindAdapter, which dereferences it.
        serialSubscription = new SerialSubscription();
        // Every page change stores the marker compared with todayDayOfYear and the new position,
        // then moves the FAB's scroll binding to the new page.
        viewPager.addOnPageChangeListener(new ViewPager.SimpleOnPageChangeListener() {
            @Override
            public void onPageSelected(int position) {
                sharedPrefs.edit().putInt(lastDayOfVisitKey, new LocalDate().getDayOfYear())
                        .putInt(lastVisitedDayKey, position).apply();
                // SerialSubscription drops the previous page's scroll binding here, so only the
                // selected page moves the button.
                bindAdapter();
            }
        });

        addSubscription(getBaseActivity().getHoustonProvider().getApplicationConfig()
                .subscribe(new Action1<AppStageConfig>() {
                    @Override
                    public void call(AppStageConfig appStageConfig) {
                        // The feature for featureId is dereferenced directly, so it must exist in
                        // the config.
                        ScheduleFeature feature = appStageConfig.data.getFeatureById(featureId);

                        // Copied so the sort doesn't reorder the feature's own list; the sorted
                        // order becomes the page order.
                        final List<Day> days = new ArrayList<>(feature.days);
                        Collections.sort(days, Utils.compareBy(dayDate()));

                        mAdapter.setDays(days);

                        String timeZoneStr = Utils.nullSafe(featureTimeZone(feature));
                        // A missing zone name falls back to DateTimeZone.UTC.
                        DateTimeZone timeZone = timeZoneStr == null
                                ? DateTimeZone.UTC : DateTimeZone.forID(timeZoneStr);

                        // The subtitle is set only when the schedule zone differs from
                        // DateTimeZone.getDefault().
                        if (!DateTimeZone.getDefault().equals(timeZone)) {
                            // Style 0 is TimeZone.SHORT with daylight naming, giving a short name
                            // such as PDT; onDestroyView clears the subtitle.
                            String subtitle = getString(R.string.timzeone_s, timeZone.toTimeZone()
                                    .getDisplayName(true, 0));
                            getBaseActivity().getToolbar().setSubtitle(subtitle);
                        }

                        // After a restore, the pager keeps its own saved page and nothing is
                        // chosen here.
                        if (savedInstanceState == null) {

                            // A missing marker reads as -1, which never equals a day of year, so
                            // first visits take the nearest-day path.
                            if (sharedPrefs.getInt(lastDayOfVisitKey, -1) == todayDayOfYear) {
                                Timber.d("today is the same day, loading last opened schedule day");
                                int lastVisitedDay = sharedPrefs.getInt(lastVisitedDayKey, -1);
                                Timber.d("last visited day is %d", lastVisitedDay);
                                // Skips a stored position at or beyond the current page count,
                                // e.g. 5 when there are now 4 days; the jump is not animated.
                                if ((lastVisitedDay != -1) && (lastVisitedDay < mAdapter.getCount())) {
                                    viewPager.setCurrentItem(lastVisitedDay,false);
                                }
                            } else {
                                // Today in the schedule's zone, so nearness is measured on the
                                // event's calendar.
                                LocalDate today = new LocalDate(timeZone);

                                int closestDayOffset = Integer.MAX_VALUE;
                                int closestDayPosition = 0;
                                for (int i = 0; i < days.size(); i++) {
                                    // Distance in whole days regardless of direction: with today
                                    // the 10th and days on the 8th, 11th and 12th, offsets are 2,
                                    // 1 and 2, so position 1 wins; the strict comparison keeps the
                                    // earlier position on ties.
                                    int offset = Math.abs(Days.daysBetween(today, days.get(i).date.toLocalDate())
                                            .getDays());
                                    if (offset < closestDayOffset) {
                                        closestDayOffset = offset;
                                        closestDayPosition = i;
                                    }
                                }
                                // With no days the loop never runs and position 0 is requested.
                                viewPager.setCurrentItem(closestDayPosition);
                            }
                        }
                    }
                })
        );
    }

    /**
     * Key extractor so days sort by their date field.
     */
    private static Func1<Day, ReadablePartial> dayDate() {
        return new Func1<Day, ReadablePartial>() {
            @Override
            public ReadablePartial call(Day day) {
                return day.date;
            }
        };
    }

    /**
     * Reads the feature's zone setting lazily, as a Func0 handed to Utils.nullSafe.
     */
    private static Func0<String> featureTimeZone(final ScheduleFeature scheduleFeature) {
        return new Func0<String>() {
            @Override
            public String call() {
                return scheduleFeature.settings.timeZone;
            }
        };
    }

    @Override
    public void onResume() {
        super.onResume();
        // Rebinds on every resume as well as on page changes, so the button follows the page shown
        // on return.
        bindAdapter();
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // Removes the zone subtitle set by the config callback from the activity's toolbar.
        getBaseActivity().getToolbar().setSubtitle(null);
    }

    /**
     * Binds to currently selected page fragment (if implements
     * {@link com.brivivel.android.app.utils.ScrollableContainer})
     */
    final void bindAdapter() {
        final int currentPage = viewPager.getCurrentItem();

        // When no container comes back, nothing changes and the previous binding stays set.
        final ScrollableContainer fragment = mAdapter.getScrollableContainer(currentPage);
        if (fragment != null) {
            serialSubscription.set(
                    fragment.getScrollObservable()
                            .subscribe(new Action1<ScrollableContainer.Direction>() {

                                @Override
                                public void call(ScrollableContainer.Direction direction) {
                                    onScrollDirectionChanged(direction);
                                }
                            })
            );
        }
    }

    private void onScrollDirectionChanged(ScrollableContainer.Direction direction) {
        // Any direction other than UP, null included, shows the button; scrolling up hides it.
        showFAB(!ScrollableContainer.Direction.UP.equals(direction));
    }

    final void showFAB(boolean show) {
        if (show) {
            // The true argument animates both showing and hiding.
            fab.show(true);
        } else {
            fab.hide(true);
        }
    }

    @Override
    public LocalDate getPageDate(int pos) {
        // Reads the adapter's sorted days, so pos must be below their count.
        return mAdapter.days.get(pos).date.toLocalDate();
    }

    protected void switchToMySchedule() {
        // Replaces this screen with the personal schedule for the same feature.
        getBaseActivity().switchContent(MyScheduleFragment.newInstance(featureId));
    }

    @Override
    public void onCreateOptionsMenu(Menu menu, MenuInflater inflater) {
        inflater.inflate(R.menu.search_filter, menu);
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        // Only the filter item is handled here; every item still falls through to super.
        switch (item.getItemId()) {
            case R.id.menu_filter:
                getBaseActivity().switchContent(
                        new ScheduleFilteredListFragmentBuilder(featureId).build());
                break;
        }
        return super.onOptionsItemSelected(item);
    }

    @Override
    public String getTitle(Context context) {
        // Title is the localized schedule string, independent of featureId.
        return context.getString(R.string.schedule);
    }

}
