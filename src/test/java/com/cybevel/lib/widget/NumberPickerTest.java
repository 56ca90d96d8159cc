/*
 * Drives NumberPicker through arrow clicks, typing, long presses, flings, taps and keys. show
 * builds a picker from 0 to 10 set at 5, optionally with a style attribute, records every reported
 * value and scroll state, and lays the picker out in the activity. Robolectric's main looper only
 * advances when idle is called, so timed repeats and fling animations run only when the test moves
 * the clock.
 */
package com.cybevel.lib.widget;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.os.Looper;
import android.os.SystemClock;
import android.view.KeyEvent;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;

import com.cybevel.lib.ViewIds;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;

import java.time.Duration;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

@RunWith(RobolectricTestRunner.class)
@Config(application = android.app.Application.class)
public class NumberPickerTest {

    private Activity activity;
    /**
     * JUnit makes a fresh instance for each test, so these lists start empty. values collects each
     * value change in order and states each scroll state.
     */
    private final List<Integer> values = new ArrayList<Integer>();
    private final List<Integer> states = new ArrayList<Integer>();

    @Before
    public void setUp() {
        activity = Robolectric.buildActivity(Activity.class).setup().get();
    }

    private NumberPicker show(String style) {
        // A null style builds the picker without attributes, and the first test finds increment
        // and decrement views in it; the second test uses the Holo style for wheel gestures.
        NumberPicker picker = new NumberPicker(activity, style == null ? null
                : Robolectric.buildAttributeSet().setStyleAttribute(style).build());
        picker.setMinValue(0);
        picker.setMaxValue(10);
        picker.setValue(5);
        picker.setOnValueChangedListener(new ValueChangeListener() {
            public void onValueChange(NumberPicker p, int newVal) {
                values.add(newVal);
            }
        });
        picker.setOnScrollListener(new ScrollStateListener() {
            public void onScrollStateChange(NumberPicker p, int scrollState, int value) {
                states.add(scrollState);
            }
        });
        activity.setContentView(picker, new ViewGroup.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT,
                ViewGroup.LayoutParams.WRAP_CONTENT));
        // Zero millis runs only what is already due, so the first layout completes without moving
        // the clock.
        idle(0);
        return picker;
    }

    private static void idle(long millis) {
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(millis));
    }

    private static void touch(View view, int action, float y) {
        long now = SystemClock.uptimeMillis();
        // Touches at the view's horizontal centre and at height y; the event is recycled after
        // dispatch because obtain takes it from a pool.
        MotionEvent event = MotionEvent.obtain(now, now, action, view.getWidth() / 2F, y, 0);
        view.dispatchTouchEvent(event);
        event.recycle();
    }

    @Test
    public void arrowsStepTypingIsCheckedAndLongClickRepeats() {
        NumberPicker picker = show(null);
        View increment = picker.findViewById(ViewIds.np__increment);
        EditText input = (EditText) picker.findViewById(ViewIds.np__numberpicker_input);
        assertEquals("5", input.getText().toString());

        // One step up to 6 and two down end at 4, so values starts 6, 5, 4.
        increment.performClick();
        picker.findViewById(ViewIds.np__decrement).performClick();
        picker.findViewById(ViewIds.np__decrement).performClick();
        assertEquals("4", input.getText().toString());

        // typed digits replace the value; a number above the maximum is refused as it is typed
        input.requestFocus();
        input.dispatchKeyEvent(new KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_9));
        input.dispatchKeyEvent(new KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_9));
        // The first 9 replaces the 4; values.get(3) below confirms that 9 was reported as the
        // fourth change.
        assertEquals("9", input.getText().toString());
        // From 9 the arrow reaches the maximum 10 and, without wrapping, stays there; once
        // wrapping is on, it rolls over to the minimum 0.
        increment.performClick();
        assertEquals(10, picker.getValue());
        increment.performClick();
        assertEquals(10, picker.getValue());
        picker.setWrapSelectorWheel(true);
        increment.performClick();
        assertEquals(0, picker.getValue());

        // holding the arrow steps every 300 ms until the finger lifts
        float y = increment.getTop() + increment.getHeight() / 2F;
        // Half the arrow's height below its top puts the press on the increment arrow.
        touch(picker, MotionEvent.ACTION_DOWN, y);
        idle(1000);
        touch(picker, MotionEvent.ACTION_UP, y);
        idle(1000);
        // The press moves 0 up to 2 or 3, and the last reported value must match the final value.
        assertTrue(picker.getValue() >= 2 && picker.getValue() <= 3);
        assertEquals(Integer.valueOf(picker.getValue()), values.get(values.size() - 1));
        assertEquals(6, values.get(0).intValue());
        assertEquals(9, values.get(3).intValue());
    }

    @Test
    public void wheelFlingsTapsAndKeys() {
        NumberPicker picker = show("@style/NPWidget_Holo_NumberPicker");
        picker.setMaxValue(100);
        picker.setValue(50);
        // a fling upwards moves to higher values and ends idle, centred on a value
        long start = SystemClock.uptimeMillis();
        // Six points 10 ms apart move the finger up 140 pixels in 50 ms, which the states below
        // show was taken as a fling.
        float[] ys = { 170, 160, 140, 110, 70, 30 };
        for (int i = 0; i < ys.length; i++) {
            int action = i == 0 ? MotionEvent.ACTION_DOWN
                    : i == ys.length - 1 ? MotionEvent.ACTION_UP : MotionEvent.ACTION_MOVE;
            MotionEvent event = MotionEvent.obtain(start, start + 10 * i, action, 30, ys[i], 0);
            picker.dispatchTouchEvent(event);
            event.recycle();
        }
        // Three seconds lets the fling and its settling finish, and the states must be exactly
        // touch scroll, fling and idle, in that order.
        idle(3000);
        assertEquals(Arrays.asList(NumberPicker.SCROLL_STATE_TOUCH_SCROLL, NumberPicker.SCROLL_STATE_FLING,
                NumberPicker.SCROLL_STATE_IDLE), states);
        int flung = picker.getValue();
        // The value must pass 53 starting from 50, and the input shows it once the wheel is idle.
        assertTrue(flung > 53);
        EditText input = (EditText) picker.findViewById(ViewIds.np__numberpicker_input);
        assertEquals(String.valueOf(flung), input.getText().toString());
        assertEquals(View.VISIBLE, input.getVisibility());

        // a tap below the selection steps up by one, the up key steps down by one
        touch(picker, MotionEvent.ACTION_DOWN, 170);
        touch(picker, MotionEvent.ACTION_UP, 170);
        idle(1000);
        // y 170 is where the fling began, and a tap there steps the value up by one.
        assertEquals(flung + 1, picker.getValue());
        picker.dispatchKeyEvent(new KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_DPAD_UP));
        idle(1000);
        assertEquals(flung, picker.getValue());
    }
}
