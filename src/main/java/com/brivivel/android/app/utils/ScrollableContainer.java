package com.brivivel.android.app.utils;

import rx.Observable;

/**
 * A page whose list reports the direction it scrolls in: UP when its content moves up.
 */
public interface ScrollableContainer {
    enum Direction { UP, DOWN }

    Observable<Direction> getScrollObservable();
}
