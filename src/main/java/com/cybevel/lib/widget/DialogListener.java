/*
 * Callback given both the dialog and the clicked view, so one listener can serve several views.
 */
package com.cybevel.lib.widget;

import android.app.Dialog;
import android.view.View;

/**
 * 对话框中视图的点击事件
 */
public interface DialogListener
{
  public void onClick(Dialog dialog, View view);
}
