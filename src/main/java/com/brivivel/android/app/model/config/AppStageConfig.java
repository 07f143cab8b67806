/*
 * Root of the parsed config: data holds the feature list, and getFeatureById hands one feature
 * back as the subclass the caller expects.
 */
package com.brivivel.android.app.model.config;

import com.brivivel.android.app.model.features.base.Feature;

import java.util.List;

/**
 * The application config, read from assets/config.json: the features the app shows.
 */
public class AppStageConfig {
    public Data data;

    public static class Data {
        public List<Feature> features;

        @SuppressWarnings("unchecked")
        public <T extends Feature> T getFeatureById(String id) {
            // A linear scan where the first matching id wins, with null when none matches; the
            // unchecked cast means a wrong expected type fails where the caller uses the result.
            for (Feature feature : features) {
                if (feature.id.equals(id)) {
                    return (T) feature;
                }
            }
            return null;
        }
    }
}
