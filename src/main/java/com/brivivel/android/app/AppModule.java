/*
 * Supplies the app-wide objects that Dagger injects: the default shared preferences, two event ids
 * read from string resources, and the data helpers, each built from the Context given at
 * construction. Every provider is @Singleton, so the graph creates each object once and hands the
 * same instance to every class it injects.
 */
package com.brivivel.android.app;

import android.content.Context;
import android.content.SharedPreferences;
import android.preference.PreferenceManager;

import com.brivivel.android.app.activities.BaseActivity;
import com.brivivel.android.app.annotations.BriefcaseEventId;
import com.brivivel.android.app.annotations.EventId;
import com.brivivel.android.app.fragments.note.AddTagFragment;
import com.brivivel.android.app.fragments.note.NewNoteFragment;
import com.brivivel.android.app.fragments.schedule.MyScheduleFragment;
import com.brivivel.android.app.fragments.schedule.ScheduleDayFragment;
import com.brivivel.android.app.fragments.schedule.SchedulePagerFragment;
import com.brivivel.android.app.providers.BriefcaseHelper;
import com.brivivel.android.app.providers.HoustonProvider;
import com.brivivel.android.app.providers.ReactiveDataFacade;
import com.brivivel.android.app.utils.AppMetadataHelper;
import com.brivivel.ghc_2014.R;

import javax.inject.Singleton;

import dagger.Module;
import dagger.Provides;

@Module(injects = {BaseActivity.class, NewNoteFragment.class, AddTagFragment.class,
        SchedulePagerFragment.class, ScheduleDayFragment.class, MyScheduleFragment.class})
public class AppModule {
    // App passes the Application itself, so the singletons built from this context hold the
    // application context rather than an activity's.
    private final Context context;

    public AppModule(Context context) {
        this.context = context;
    }

    @Provides @Singleton SharedPreferences provideSharedPreferences() {
        return PreferenceManager.getDefaultSharedPreferences(context);
    }

    // The qualifier keeps the two String bindings apart. Without it, Dagger could not tell which
    // String an @EventId or @BriefcaseEventId field wants.
    @Provides @Singleton @EventId String provideEventId() {
        return context.getString(R.string.event_id);
    }

    @Provides @Singleton @BriefcaseEventId String provideBriefcaseEventId() {
        return context.getString(R.string.briefcase_event_id);
    }

    @Provides @Singleton AppMetadataHelper provideAppMetadataHelper() {
        return new AppMetadataHelper(context);
    }

    @Provides @Singleton ReactiveDataFacade provideReactiveDataFacade() {
        return new ReactiveDataFacade(context);
    }

    @Provides @Singleton HoustonProvider provideHoustonProvider() {
        return new HoustonProvider(context);
    }

    @Provides @Singleton BriefcaseHelper provideBriefcaseHelper() {
        return new BriefcaseHelper(context);
    }
}
