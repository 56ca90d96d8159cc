/*
 * Reads the format attribute once in the constructor, turns it into a pattern with chooseFormat,
 * and writes the formatted current time as text with onTimeChanged. While the view is attached, it
 * registers a content observer on the system 12/24-hour setting and runs the ticker. On detach it
 * undoes both.
 */
package com.cybevel.lib.widget;

import android.content.Context;
import android.content.res.TypedArray;
import android.os.Handler;
import android.provider.Settings;
import android.text.format.DateFormat;
import android.util.AttributeSet;
import android.widget.TextView;

import com.cybevel.lib.StyleableIds;

/**
 * 显示当前时间，每秒刷新；格式取format属性，没有时按系统12/24小时制
 */
public class SimpleTextClock extends TextView {

    final Runnable mTicker = new ClockTicker(this);
    private TimeChangeObserver observer;
    /**
     * Raw format attribute; null when the attribute is not set.
     */
    private String format;
    private CharSequence mFormat;

    public SimpleTextClock(Context context) {
        this(context, null);
    }

    public SimpleTextClock(Context context, AttributeSet attrs) {
        super(context, attrs);
        TypedArray a = context.obtainStyledAttributes(attrs, StyleableIds.SimpleTextClock);
        format = a.getString(StyleableIds.SimpleTextClock_format);
        a.recycle();
        // Must come before onTimeChanged, because mFormat stays null until a pattern is chosen.
        chooseFormat();
        onTimeChanged();
    }

    final void chooseFormat() {
        if (format != null) {
            mFormat = format;
        } else {
            // At 15:07, "HH:mm" shows 15:07 and "h:mm aa" shows 3:07 PM.
            mFormat = DateFormat.is24HourFormat(getContext()) ? "HH:mm" : "h:mm aa";
        }
    }

    final void onTimeChanged() {
        setText(DateFormat.format(mFormat, System.currentTimeMillis()));
    }

    @Override
    protected void onAttachedToWindow() {
        super.onAttachedToWindow();
        // The observer is created on each attach, so the detach below unregisters the same
        // instance it registered.
        observer = new TimeChangeObserver(this, new Handler());
        getContext().getContentResolver().registerContentObserver(Settings.System.getUriFor(Settings.System.TIME_12_24), true, observer);
        // Shows the time as soon as the view is attached.
        mTicker.run();
    }

    @Override
    protected void onDetachedFromWindow() {
        super.onDetachedFromWindow();
        getContext().getContentResolver().unregisterContentObserver(observer);
        // Drops any pending posts of the ticker from this view's message queue.
        removeCallbacks(mTicker);
    }
}
