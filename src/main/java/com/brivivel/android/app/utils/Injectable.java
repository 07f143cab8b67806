package com.brivivel.android.app.utils;

/**
 * Marks a fragment whose @Inject fields BaseAppFragment fills from the app's object graph.
 */
public interface Injectable {
}
