/*
 * Handles taps on the picker's arrow views, stepping the value by one after dropping the keyboard
 * and the input's focus.
 */
package com.cybevel.lib.widget;

import android.view.View;

import com.cybevel.lib.ViewIds;

/**
 * 点击向上向下箭头监听
 */
final class ArrowClickListener
  implements View.OnClickListener
{
  final NumberPicker picker;

  ArrowClickListener(NumberPicker picker)
  {
    this.picker = picker;
  }

  public final void onClick(View view)
  {
    this.picker.hideSoftInput();
    this.picker.mInputText.clearFocus();
    if (view.getId() == ViewIds.np__increment)
    {
      this.picker.changeValueByOne(true);
      return;
    }
    // Any view other than the increment arrow counts as a decrement.
    this.picker.changeValueByOne(false);
  }
}
