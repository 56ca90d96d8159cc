package com.cybevel.lib.widget;

import android.text.Spanned;
import android.text.TextUtils;
import android.text.method.NumberKeyListener;

/**
 * 键盘监听
 */
final class NumberPickerKeyListener extends NumberKeyListener
{
  final NumberPicker picker;

  NumberPickerKeyListener(NumberPicker paramNumberPicker)
  {
    this.picker = paramNumberPicker;
  }

  public final int getInputType()
  {
    // 1 is InputType.TYPE_CLASS_TEXT, so a text keyboard is requested, not a numeric one.
    return 1;
  }

  protected final char[] getAcceptedChars()
  {
    return NumberPicker.DIGIT_CHARACTERS;
  }

  /**
   * Without displayed values, digits pass the superclass filter and an edit is rejected when the
   * resulting text maps above mMaxValue; emptying the field is always allowed.
   */
  public final CharSequence filter(CharSequence paramCharSequence, int paramInt1, int paramInt2, Spanned paramSpanned, int paramInt3, int paramInt4)
  {
    if (this.picker.mDisplayedValues == null)
    {
      CharSequence localObject = super.filter(paramCharSequence, paramInt1, paramInt2, paramSpanned, paramInt3, paramInt4);
      if (localObject == null)
        localObject = paramCharSequence.subSequence(paramInt1, paramInt2);
      String str1 = ""
        + paramSpanned.subSequence(0, paramInt3)
        + localObject + paramSpanned.subSequence(paramInt4, paramSpanned.length());
      if ("".equals(str1))
        return str1;
      if (this.picker.getSelectedPos(str1) > this.picker.mMaxValue)
        return "";
      return localObject;
    }
    // With displayed values, the text completes to the first entry it case-insensitively prefixes,
    // or is rejected. Entries "mar", "may": typing "a" after "m" inserts "ar", giving "mar" with
    // "r" selected.
    String localObject = String.valueOf(paramCharSequence.subSequence(paramInt1, paramInt2));
    if (TextUtils.isEmpty(localObject))
      return "";
    String str2 = ""
      + paramSpanned.subSequence(0, paramInt3)
      + localObject + paramSpanned.subSequence(paramInt4, paramSpanned.length());
    String str3 = String.valueOf(str2).toLowerCase();
    String[] arrayOfString = this.picker.mDisplayedValues;
    int i = arrayOfString.length;
    for (int j = 0; j < i; ++j)
    {
      String str4 = arrayOfString[j];
      if (str4.toLowerCase().startsWith(str3))
      {
        this.picker.postSetSelectionCommand(str2.length(), str4.length());
        return str4.subSequence(paramInt3, str4.length());
      }

    }

    return "";
  }
}
