/*
 * A bare View for one gesture-lock point; it only declares the three finger states and adds no
 * drawing or touch handling.
 */
package com.cybevel.lib.widget;

import android.content.Context;
import android.view.View;

/**
 * 手势密码的一个点
 */
public class GestureLockView extends View {

    /** 无手指、手指按下、手指抬起 */
    public enum Mode {
        STATUS_NO_FINGER, STATUS_FINGER_ON, STATUS_FINGER_UP
    }

    public GestureLockView(Context context) {
        super(context);
    }
}
