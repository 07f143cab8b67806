/*
 * Builds one Dagger graph from AppModule at startup, after planting a Timber debug tree; inject
 * fills a target's @Inject fields from that graph.
 */
package com.brivivel.android.app;

import android.app.Application;

import dagger.ObjectGraph;
import timber.log.Timber;

public class App extends Application {
    private ObjectGraph objectGraph;

    @Override
    public void onCreate() {
        super.onCreate();
        Timber.plant(new Timber.DebugTree());
        objectGraph = ObjectGraph.create(new AppModule(this));
    }

    public void inject(Object target) {
        objectGraph.inject(target);
    }
}
