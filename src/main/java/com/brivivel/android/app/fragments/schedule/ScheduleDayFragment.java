/*
 * Receives its day's sessions serialized in the arguments and shows them as a multiple-choice
 * list. The checks mirror the marked ids stored in shared preferences under one key per schedule
 * feature. Each tap re-reads the stored set, adds or removes the tapped id and writes the set
 * back, and MyScheduleFragment reads the same key. The fragment also reports scroll direction
 * through a subject for the parent pager.
 */
package com.brivivel.android.app.fragments.schedule;

import android.content.SharedPreferences;
import android.os.Bundle;
import android.view.View;
import android.widget.AbsListView;
import android.widget.ArrayAdapter;
import android.widget.ListView;

import com.brivivel.android.app.fragments.base.BaseAppFragment;
import com.brivivel.android.app.model.features.items.Session;
import com.brivivel.android.app.utils.Injectable;
import com.brivivel.android.app.utils.ScrollableContainer;
import com.brivivel.ghc_2014.R;

import java.util.ArrayList;
import java.util.Collections;
import java.util.HashSet;
import java.util.List;
import java.util.Set;

import javax.inject.Inject;

import rx.Observable;
import rx.subjects.PublishSubject;

/**
 * A page of the schedule: the sessions of one day. A tap marks or unmarks a session for the
 * user's own schedule.
 */
public class ScheduleDayFragment extends BaseAppFragment implements Injectable, ScrollableContainer {
    private static final String PARAM_FEATURE_ID = "ScheduleDayFragment.PARAM_FEATURE_ID";
    private static final String PARAM_SESSIONS = "ScheduleDayFragment.PARAM_SESSIONS";
    /**
     * Prefix of the per-feature key: feature id f1 keeps its marks under MY_SCHEDULE_f1.
     */
    private static final String MARKED_SESSIONS_KEY = "MY_SCHEDULE_";

    @Inject SharedPreferences sharedPrefs;

    /**
     * A PublishSubject passes on only events that come after a subscription, so a late subscriber
     * misses earlier scrolls. It never completes here.
     */
    private final PublishSubject<Direction> scrollSubject = PublishSubject.create();
    /**
     * Index of the first visible row at the last reported change. It starts at 0, the top of a
     * fresh list.
     */
    private int firstVisibleItem;

    static ScheduleDayFragment newInstance(String featureId, List<Session> sessions) {
        final Bundle args = new Bundle();
        args.putString(PARAM_FEATURE_ID, featureId);
        // The sessions are copied into an ArrayList because putSerializable needs a Serializable,
        // and the given List type may not be one. Each Session must be Serializable as well.
        args.putSerializable(PARAM_SESSIONS, new ArrayList<>(sessions));

        final ScheduleDayFragment fragment = new ScheduleDayFragment();
        fragment.setArguments(args);
        return fragment;
    }

    /**
     * Returns a new HashSet because the set from getStringSet must not be modified. Callers may
     * change the copy and write it back. When nothing is stored yet, the result is empty.
     */
    static Set<String> getMarkedSessions(SharedPreferences sharedPrefs, String featureId) {
        return new HashSet<>(sharedPrefs.getStringSet(MARKED_SESSIONS_KEY + featureId,
                Collections.<String>emptySet()));
    }

    @Override
    protected int getLayoutResId() {
        return R.layout.fragment_list;
    }

    @Override
    @SuppressWarnings("unchecked")
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        final String featureId = getArguments().getString(PARAM_FEATURE_ID);
        final List<Session> sessions = (List<Session>) getArguments().getSerializable(PARAM_SESSIONS);
        final Set<String> marked = getMarkedSessions(sharedPrefs, featureId);

        final List<String> titles = new ArrayList<>();
        for (Session session : sessions) {
            titles.add(session.title);
        }
        final ListView list = view.findViewById(R.id.list);
        // Multiple-choice mode keeps a checked state per row, which the click listener reads.
        list.setChoiceMode(ListView.CHOICE_MODE_MULTIPLE);
        list.setAdapter(new ArrayAdapter<>(getActivity(),
                android.R.layout.simple_list_item_multiple_choice, titles));
        // Checks are restored from storage by position. Row i is session i because titles were
        // built in the same order.
        for (int i = 0; i < sessions.size(); i++) {
            list.setItemChecked(i, marked.contains(sessions.get(i).id));
        }
        list.setOnItemClickListener((parent, row, position, id) -> {
            // Storage is re-read instead of using marked, so marks saved since this view was
            // built, such as by other day pages of the same schedule, are kept. The list has
            // already toggled the row's check when this runs, so isItemChecked gives the new
            // state.
            final Set<String> nowMarked = getMarkedSessions(sharedPrefs, featureId);
            if (list.isItemChecked(position)) {
                nowMarked.add(sessions.get(position).id);
            } else {
                nowMarked.remove(sessions.get(position).id);
            }
            // apply writes to disk later, but the in-memory preferences change at once, so the
            // next getMarkedSessions sees the new set.
            sharedPrefs.edit().putStringSet(MARKED_SESSIONS_KEY + featureId, nowMarked).apply();
        });

        // UP when a later row becomes the first visible one, DOWN when an earlier one does.
        list.setOnScrollListener(new AbsListView.OnScrollListener() {
            @Override
            public void onScrollStateChanged(AbsListView view, int scrollState) {
            }

            @Override
            public void onScroll(AbsListView view, int first, int visibleCount, int totalCount) {
                // Only changes of the first visible row are reported. If first goes from 3 to 5,
                // UP is emitted and 5 stored; a later move from 5 to 4 emits DOWN.
                if (first != firstVisibleItem) {
                    scrollSubject.onNext(first > firstVisibleItem ? Direction.UP : Direction.DOWN);
                    firstVisibleItem = first;
                }
            }
        });
    }

    @Override
    public Observable<Direction> getScrollObservable() {
        return scrollSubject;
    }

    /**
     * Only the page whose user-visible hint is set asks the parent to rebind. The parent must be a
     * SchedulePagerFragment for the cast to hold.
     */
    @Override
    public void onResume() {
        super.onResume();
        // The pager binds its FAB in its own onResume, before its pages exist, so the shown page
        // asks it again.
        if (getUserVisibleHint()) {
            ((SchedulePagerFragment) getParentFragment()).bindAdapter();
        }
    }
}
