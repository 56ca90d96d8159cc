/*
 * On gaining focus, selects all of the input text so typing replaces it. On losing focus,
 * collapses the selection to the start and passes the view to validateInputTextView.
 */
package com.cybevel.lib.widget;

import android.view.View;

/**
 * 获得和失去焦点监听
 */
final class InputFocusListener
  implements View.OnFocusChangeListener
{
  final NumberPicker picker;

  InputFocusListener(NumberPicker picker)
  {
    this.picker = picker;
  }

  public final void onFocusChange(View view, boolean hasFocus)
  {
    if (hasFocus)
    {
      picker.mInputText.selectAll();
      return;
    }
    picker.mInputText.setSelection(0, 0);
    picker.validateInputTextView(view);
  }
}
