/*
 * Hosts a two-page pager that cannot be swiped, with a map on page 0 and a filtered list on page
 * 1, both built from the optional label and filterKey arguments. The view injector must set the
 * view fields before onViewCreated runs. Two bottom buttons change pages through showMap and
 * showList. A page-change listener swaps their shades so the button of the current page is darker.
 * A filter menu item replaces the whole content with a standalone list.
 */
package com.brivivel.android.app.fragments.maps;

import android.content.Context;
import android.graphics.Color;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentPagerAdapter;
import android.support.v4.view.ViewPager;
import android.view.Menu;
import android.view.MenuInflater;
import android.view.MenuItem;
import android.view.View;
import android.widget.TextView;

import com.brivivel.android.app.fragments.base.BaseAppFragment;
import com.brivivel.android.app.fragments.guide.filter.MapsFilteredListFragmentBuilder;
import com.brivivel.android.app.utils.Utils;
import com.brivivel.android.app.widget.NonSwipeableViewPager;
import com.brivivel.android.app.widget.ProgressLayout;
import com.brivivel.ghc_2014.R;
import com.hannesdorfmann.fragmentargs.annotation.Arg;
import com.hannesdorfmann.fragmentargs.annotation.FragmentWithArgs;

@FragmentWithArgs
public class MapFeatureFragment extends BaseAppFragment {

    /**
     * Set by the view injector and cleared to null by its reset.
     */
    View bottomNavigationContainer;

    NonSwipeableViewPager mPager;

    TextView mMapButton;

    TextView mListButton;

    ProgressLayout mProgressLayout;

    /**
     * Optional, so label and filterKey may be null and are passed on to the child fragment
     * builders unchecked.
     */
    @Arg(required = false)
    String label;
    @Arg(required = false)
    String filterKey;

    @Override
    protected int getLayoutResId() {
        return R.layout.fragment_map_container;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Without this call, onCreateOptionsMenu and onPrepareOptionsMenu are not invoked.
        setHasOptionsMenu(true);
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        // These starting shades match page 0 being shown: the map button gets 71, which is darker,
        // and the list button gets 97.
        mListButton.setBackgroundColor(Color.argb(255, 97, 97, 97));
        mMapButton.setBackgroundColor(Color.argb(255, 71, 71, 71));

        // The darker background marks the button of the page currently shown
        mPager.addOnPageChangeListener(new ViewPager.SimpleOnPageChangeListener() {
            @Override
            public void onPageSelected(int i) {
                // Any index other than 0 is treated as the list page.
                if(i==0){
                    mMapButton.setBackgroundColor(Color.argb(255, 71, 71, 71));
                    mListButton.setBackgroundColor(Color.argb(255, 97, 97, 97));
                }
                else{
                    mMapButton.setBackgroundColor(Color.argb(255, 97, 97, 97));
                    mListButton.setBackgroundColor(Color.argb(255, 71, 71, 71));
                }
            }
        });

        // Page 0 shows the map, page 1 the filtered list
        mPager.setAdapter(new FragmentPagerAdapter(getChildFragmentManager()) {
            // Pages are child fragments, and the adapter calls this only for a position that has
            // no fragment yet.
            @Override
            public Fragment getItem(int i) {
                if (i == 0) {
                    return new MapsMapFragmentBuilder()
                            .filterKey(filterKey)
                            .label(label)
                            .build();
                } else {
                    // Only filterKey reaches the list page; label is used by the map alone.
                    return new MapsFilteredListFragmentBuilder(filterKey).build();
                }
            }

            @Override
            public int getCount() {
                // Must stay 2 to match the branches in getItem and in onPageSelected.
                return 2;
            }
        });
    }


    @Override
    public void onCreateOptionsMenu(Menu menu, MenuInflater inflater) {
        super.onCreateOptionsMenu(menu, inflater);
        inflater.inflate(R.menu.search_filter, menu);
    }

    @Override
    public void onPrepareOptionsMenu(Menu menu) {
        super.onPrepareOptionsMenu(menu);
        MenuItem item = menu.findItem(R.id.menu_filter);
        item.setVisible(true);
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        switch (item.getItemId()) {
            case R.id.menu_filter:
                // This replaces the content through the base activity rather than moving the pager
                // to its list page.
                getBaseActivity().switchContent(
                        new MapsFilteredListFragmentBuilder(filterKey).build());
                break;
        }
        return super.onOptionsItemSelected(item);
    }

    final String getTitleArgument() {
        // Reads the "title" key, which is separate from the label and filterKey arguments.
        return getArguments().getString("title");
    }

    @Override
    public String getTitle(Context context) {
        return Utils.nullSafe(() -> getTitleArgument());
    }

    /**
     * Index 0 is the map page created in getItem.
     */
    protected void showMap() {
        mPager.setCurrentItem(0);
    }

    protected void showList() {
        mPager.setCurrentItem(1);
    }
}
