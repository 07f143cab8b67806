/*
 * Static helpers used across screens: a one-entry Bundle, getters that tolerate nulls, a plain OK
 * alert, a darker pressed colour and a comparator built from a key.
 */
package com.brivivel.android.app.utils;

import android.app.AlertDialog;
import android.content.Context;
import android.graphics.Color;
import android.os.Bundle;

import java.util.Comparator;

import rx.functions.Func0;
import rx.functions.Func1;

public final class Utils {
    private Utils() {
    }

    public static Bundle fromStringPair(String key, String value) {
        Bundle bundle = new Bundle();
        bundle.putString(key, value);
        return bundle;
    }

    public static <T> T nullSafe(Func0<T> getter) {
        return nullSafe(getter, null);
    }

    /**
     * Calls getter; a NullPointerException on the way gives the fallback.
     */
    public static <T> T nullSafe(Func0<T> getter, T fallback) {
        try {
            // Any NullPointerException thrown while the getter runs is caught, so nullSafe(() ->
            // a.b.title) gives the fallback when a or a.b is null.
            return getter.call();
        } catch (NullPointerException e) {
            return fallback;
        }
    }

    public static void showAlert(Context context, String message) {
        // The OK button has no listener, so tapping it only dismisses the dialog.
        new AlertDialog.Builder(context)
                .setMessage(message)
                .setPositiveButton(android.R.string.ok, null)
                .show();
    }

    /**
     * The colour with 80% of its brightness, for a pressed state.
     */
    public static int darkerColor(int color) {
        float[] hsv = new float[3];
        Color.colorToHSV(color, hsv);
        // Only the value channel is scaled, and the alpha is reapplied. For example, opaque red
        // 0xFFFF0000 becomes 0xFFCC0000, since 255 × 0.8 = 204.
        hsv[2] *= 0.8f;
        return Color.HSVToColor(Color.alpha(color), hsv);
    }

    public static <T, C extends Comparable<? super C>> Comparator<T> compareBy(final Func1<T, C> key) {
        // Both keys are computed on every comparison, and the left element's key must not be null.
        return (left, right) -> key.call(left).compareTo(key.call(right));
    }
}
