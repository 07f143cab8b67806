package com.brivivel.android.app.model.features.base;

/**
 * One feature of the app config. Its type ("schedule" or "maps") picks the subclass it is read as.
 */
public class Feature {
    public String id;
    public String title;
    public String type;
}
