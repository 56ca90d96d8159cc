/*
 * Starts repeated stepping when an arrow view is long-pressed, after hiding the keyboard and
 * clearing the input's focus.
 */
package com.cybevel.lib.widget;

import android.view.View;

import com.cybevel.lib.ViewIds;

/**
 * 长按向上向下箭头监听
 */
final class ArrowLongClickListener
  implements View.OnLongClickListener
{
  final NumberPicker picker;

  ArrowLongClickListener(NumberPicker picker)
  {
    this.picker = picker;
  }

  public final boolean onLongClick(View view)
  {
    picker.hideSoftInput();
    picker.mInputText.clearFocus();
    if (view.getId() == ViewIds.np__increment)
      picker.postChangeCurrentByOneFromLongPress(true, 0L);
    else
      picker.postChangeCurrentByOneFromLongPress(false, 0L);
    // Returning true consumes the long press, so the plain click does not also fire.
    return true;
  }
}
