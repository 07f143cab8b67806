/*
 * A FrameLayout that adds a centered spinner in its constructor, hidden at first; switchState
 * shows or hides it over the layout's content.
 */
package com.brivivel.android.app.widget;

import android.content.Context;
import android.util.AttributeSet;
import android.view.Gravity;
import android.widget.FrameLayout;
import android.widget.ProgressBar;

/**
 * Shows its content, or a spinner over it while work is in progress.
 */
public class ProgressLayout extends FrameLayout {
    public enum State { PROGRESS, CONTENT }

    private final ProgressBar progressBar;

    public ProgressLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
        progressBar = new ProgressBar(context);
        progressBar.setVisibility(GONE);
        // The spinner is added before any XML children are inflated into the layout, so it starts
        // at index 0, beneath them.
        addView(progressBar, new LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT,
                Gravity.CENTER));
    }

    public void switchState(State state) {
        progressBar.setVisibility(state == State.PROGRESS ? VISIBLE : GONE);
        // Moving the spinner to the last index draws it above the content; with one content child
        // it ends up at index 1.
        progressBar.bringToFront();
    }
}
