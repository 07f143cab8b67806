/*
 * Builds a Gson that parses Joda LocalDateTime strings and reads each config feature as its
 * subclass, then exposes config.json as a cached Observable. fromAsset is shared with
 * ReactiveDataFacade. The asset is read and parsed when it is first subscribed to, not when the
 * provider is built.
 */
package com.brivivel.android.app.providers;

import android.content.Context;

import com.brivivel.android.app.model.config.AppStageConfig;
import com.brivivel.android.app.model.features.base.Feature;
import com.brivivel.android.app.model.features.guide.ScheduleFeature;
import com.brivivel.android.app.model.features.maps.MapsFeature;
import com.google.gson.Gson;
import com.google.gson.GsonBuilder;
import com.google.gson.JsonDeserializer;

import org.joda.time.LocalDateTime;

import java.io.IOException;
import java.io.InputStreamReader;
import java.io.Reader;

import rx.Observable;

/**
 * Serves the application config from assets/config.json.
 */
public class HoustonProvider {
    private final Observable<AppStageConfig> applicationConfig;

    public HoustonProvider(Context context) {
        // LocalDateTime values are parsed from their ISO string form. A feature whose type is
        // "schedule" becomes a ScheduleFeature, and any other type becomes a MapsFeature.
        // Deserializing as the subclass does not re-enter this adapter, because the adapter is
        // registered for Feature only.
        final Gson gson = new GsonBuilder()
                .registerTypeAdapter(LocalDateTime.class, (JsonDeserializer<LocalDateTime>)
                        (json, type, ctx) -> LocalDateTime.parse(json.getAsString()))
                // A feature is read as the subclass its type names.
                .registerTypeAdapter(Feature.class, (JsonDeserializer<Feature>)
                        (json, type, ctx) -> ctx.deserialize(json,
                                "schedule".equals(json.getAsJsonObject().get("type").getAsString())
                                        ? ScheduleFeature.class : MapsFeature.class))
                .create();
        applicationConfig = fromAsset(context, gson, "config.json", AppStageConfig.class);
    }

    public Observable<AppStageConfig> getApplicationConfig() {
        return applicationConfig;
    }

    // Reads the asset on the first subscription and replays it to every later one.
    static <T> Observable<T> fromAsset(Context context, Gson gson, String name, Class<T> type) {
        return Observable.<T>create(subscriber -> {
            // The reader decodes UTF-8 and is closed on both paths. An IOException reaches
            // subscribers through onError, and cache replays that error to later subscribers too.
            try (Reader reader = new InputStreamReader(context.getAssets().open(name), "UTF-8")) {
                subscriber.onNext(gson.fromJson(reader, type));
                subscriber.onCompleted();
            } catch (IOException e) {
                subscriber.onError(e);
            }
        }).cache();
    }
}
