/*
 * Tracks whether the current gesture on a SwipeMenuLayout counts as a fling. onDown clears the
 * flag and returns true so the detector keeps following the gesture.
 */
package com.cybevel.lib.widget;

import android.view.GestureDetector;
import android.view.MotionEvent;

final class SwipeGestureListener extends GestureDetector.SimpleOnGestureListener {
    final SwipeMenuLayout layout;

    SwipeGestureListener(SwipeMenuLayout swipeMenuLayout) {
        layout = swipeMenuLayout;
    }

    @Override
    public final boolean onDown(MotionEvent e) {
        layout.isFling = false;
        return true;
    }

    @Override
    public final boolean onFling(MotionEvent e1, MotionEvent e2, float velocityX, float velocityY) {
        // A positive e1 minus e2 means a leftward move; it must pass MIN_FLING, and velocityX must
        // be below MAX_VELOCITY_X.
        if (e1.getX() - e2.getX() > layout.MIN_FLING && velocityX < layout.MAX_VELOCITY_X) {
            layout.isFling = true;
        }
        return super.onFling(e1, e2, velocityX, velocityY);
    }
}
