/*
 * Steps the picker by one in the direction held in increment, then reposts itself after
 * mLongPressUpdateInterval, so stepping keeps repeating on its own.
 */
package com.cybevel.lib.widget;

/**
 * 改变索引的Runnable
 */
final class ChangeValueRunnable
  implements Runnable
{
  final NumberPicker picker;
  boolean increment;

  ChangeValueRunnable(NumberPicker picker)
  {
    this.picker = picker;
  }

  public final void run()
  {
    picker.changeValueByOne(increment);
    picker.postDelayed(this, picker.mLongPressUpdateInterval);
  }
}
