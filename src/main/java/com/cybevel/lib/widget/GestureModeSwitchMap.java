/*
 * Table from each GestureLockView.Mode ordinal to case number 1, 2 or 3, for finger on, finger up
 * and no finger; a NoSuchFieldError leaves that slot at 0.
 */
package com.cybevel.lib.widget;

final class GestureModeSwitchMap
{
  static final int[] MODE_CASES = new int[GestureLockView.Mode.values().length];

  static {
    try {
      MODE_CASES[GestureLockView.Mode.STATUS_FINGER_ON.ordinal()] = 1;
    } catch (NoSuchFieldError e) {}
    try {
      MODE_CASES[GestureLockView.Mode.STATUS_FINGER_UP.ordinal()] = 2;
    } catch (NoSuchFieldError e) {}
    try {
      MODE_CASES[GestureLockView.Mode.STATUS_NO_FINGER.ordinal()] = 3;
    } catch (NoSuchFieldError e) {}
  }
}
