package com.cybevel.lib.widget;

/**
 * 显示输入法Runnable
 */
final class ShowInputRunnable
  implements Runnable
{
  final NumberPicker picker;

  ShowInputRunnable(NumberPicker paramNumberPicker)
  {
    picker = paramNumberPicker;
  }

  /**
   * Opens the keyboard only when editable, then sets mIngonreMoveEvents.
   */
  public final void run()
  {
    if (picker.editable)
    {
      picker.showSoftInput();
      picker.mIngonreMoveEvents = true;
    }
  }
}
