package com.cybevel.lib.widget;

/**
 * 显示输入法Runnable
 */
final class ShowInputRunnable
  implements Runnable
{
  final NumberPicker picker;

  ShowInputRunnable(NumberPicker picker)
  {
    this.picker = picker;
  }

  /**
   * Opens the keyboard only when editable, then sets mIgnoreMoveEvents.
   */
  public final void run()
  {
    if (picker.editable)
    {
      picker.showSoftInput();
      picker.mIgnoreMoveEvents = true;
    }
  }
}
