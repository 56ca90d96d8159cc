/*
 * Filters keyboard edits to the picker's input. With no displayed values, it accepts only
 * DIGIT_CHARACTERS and rejects an edit whose resulting text, passed through getSelectedPos,
 * exceeds mMaxValue. With displayed values it autocompletes: the first entry whose lowercase form
 * starts with the whole edited text replaces the typed part, and postSetSelectionCommand is posted
 * for the completed tail.
 */
package com.cybevel.lib.widget;

import android.text.InputType;
import android.text.Spanned;
import android.text.TextUtils;
import android.text.method.NumberKeyListener;

/**
 * 键盘监听
 */
final class NumberPickerKeyListener extends NumberKeyListener
{
  final NumberPicker picker;

  NumberPickerKeyListener(NumberPicker picker)
  {
    this.picker = picker;
  }

  public final int getInputType()
  {
    // A text keyboard is requested, not a numeric one.
    return InputType.TYPE_CLASS_TEXT;
  }

  protected final char[] getAcceptedChars()
  {
    return NumberPicker.DIGIT_CHARACTERS;
  }

  public final CharSequence filter(CharSequence source, int start, int end, Spanned dest, int dstart, int dend)
  {
    if (this.picker.mDisplayedValues == null)
    {
      CharSequence filtered = super.filter(source, start, end, dest, dstart, dend);
      if (filtered == null)
        filtered = source.subSequence(start, end);
      String result = ""
        + dest.subSequence(0, dstart)
        + filtered + dest.subSequence(dend, dest.length());
      // An edit that leaves the field empty is let through without the range check.
      if ("".equals(result))
        return result;
      if (this.picker.getSelectedPos(result) > this.picker.mMaxValue)
        return "";
      return filtered;
    }
    String filtered = String.valueOf(source.subSequence(start, end));
    if (TextUtils.isEmpty(filtered))
      return "";
    String result = ""
      + dest.subSequence(0, dstart)
      + filtered + dest.subSequence(dend, dest.length());
    String lowerCaseResult = result.toLowerCase();
    for (String value : this.picker.mDisplayedValues)
    {
      if (value.toLowerCase().startsWith(lowerCaseResult))
      {
        this.picker.postSetSelectionCommand(result.length(), value.length());
        // Example: values {"Jan","Feb"}, field "J", typing "a" at dstart 1: result "Ja" matches
        // "Jan", so "an" is returned and postSetSelectionCommand(2, 3) is posted.
        return value.subSequence(dstart, value.length());
      }

    }

    // No displayed value starts with the edited text, so the keystroke is dropped.
    return "";
  }
}
