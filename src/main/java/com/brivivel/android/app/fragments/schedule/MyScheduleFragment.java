/*
 * Reads the marked session ids through ScheduleDayFragment.getMarkedSessions, which owns the
 * preferences key format. It then lists, in schedule order, the titles of the schedule's taggable
 * items whose ids are among those marks. The list is built once per view creation, so marks made
 * on day pages show when this view is created again.
 */
package com.brivivel.android.app.fragments.schedule;

import android.content.Context;
import android.content.SharedPreferences;
import android.os.Bundle;
import android.view.View;

import com.brivivel.android.app.fragments.base.BaseAppFragment;
import com.brivivel.android.app.model.briefcase.notes.Taggable;
import com.brivivel.android.app.model.features.guide.ScheduleFeature;
import com.brivivel.android.app.utils.Injectable;
import com.brivivel.android.app.utils.Utils;
import com.brivivel.ghc_2014.R;

import java.util.ArrayList;
import java.util.List;
import java.util.Set;

import javax.inject.Inject;

/**
 * The sessions of one schedule that the user marked on its day pages.
 */
public class MyScheduleFragment extends BaseAppFragment implements Injectable {
    private static final String PARAM_FEATURE_ID = "MyScheduleFragment.PARAM_FEATURE_ID";

    /**
     * Set in onCreate through BaseAppFragment, because the class is Injectable and listed in
     * AppModule's injects.
     */
    @Inject SharedPreferences sharedPrefs;

    public static MyScheduleFragment newInstance(String featureId) {
        final MyScheduleFragment fragment = new MyScheduleFragment();
        fragment.setArguments(Utils.fromStringPair(PARAM_FEATURE_ID, featureId));
        return fragment;
    }

    @Override
    protected int getLayoutResId() {
        return R.layout.fragment_list;
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        final String featureId = getArguments().getString(PARAM_FEATURE_ID);
        final Set<String> marked = ScheduleDayFragment.getMarkedSessions(sharedPrefs, featureId);
        final ScheduleFeature feature = getConfig().data.getFeatureById(featureId);

        final List<String> titles = new ArrayList<>();
        for (Taggable session : feature.getTaggableItems()) {
            // Marked ids that match no item of this schedule are skipped. If none match, the empty
            // view set below is shown in place of the list.
            if (marked.contains(session.getId())) {
                titles.add(session.getTitle());
            }
        }
        // The layout must contain a view with the id empty; setEmptyView shows it while the
        // adapter has no rows.
        showRows(view, titles).setEmptyView(view.findViewById(R.id.empty));
    }

    @Override
    public String getTitle(Context context) {
        return context.getString(R.string.my_schedule);
    }
}
