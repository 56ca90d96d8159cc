/*
 * Refreshes a SimpleTextClock, then reposts the clock's ticker on its handler to run again at the
 * next whole second of uptime.
 */
package com.cybevel.lib.widget;

import android.os.SystemClock;

final class ClockTicker implements Runnable {

    final SimpleTextClock clock;

    ClockTicker(SimpleTextClock simpleTextClock) {
        clock = simpleTextClock;
    }

    @Override
    public final void run() {
        clock.onTimeChanged();

        long now = SystemClock.uptimeMillis();
        // Rounds up to the next full second: 12345 ms gives 13000, and 12000 also gives 13000, so
        // the next run is always in the future.
        long next = now + (1000 - now % 1000);
        clock.getHandler().postAtTime(clock.mTicker, next);
    }
}
