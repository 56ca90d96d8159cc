/*
 * Content observer that makes the clock choose its format again and redraw its time on any change.
 * Both onChange overloads do the same thing, so it reacts whichever one is called; the handler
 * decides the thread.
 */
package com.cybevel.lib.widget;

import android.database.ContentObserver;
import android.net.Uri;
import android.os.Handler;

final class TimeChangeObserver extends ContentObserver {

    final SimpleTextClock clock;

    TimeChangeObserver(SimpleTextClock simpleTextClock, Handler handler) {
        super(handler);
        clock = simpleTextClock;
    }

    @Override
    public final void onChange(boolean selfChange) {
        clock.chooseFormat();
        clock.onTimeChanged();
    }

    @Override
    public final void onChange(boolean selfChange, Uri uri) {
        clock.chooseFormat();
        clock.onTimeChanged();
    }
}
