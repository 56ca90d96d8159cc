package com.cybevel.lib.widget;

import android.app.Dialog;
import android.view.View;

/**
 * item的点击事件
 */
final class RadioItemClickListener
  implements View.OnClickListener
{
  final Dialog dialog;
  final DialogBuilder owner;
  final int position;

  RadioItemClickListener(DialogBuilder paramDialogBuilder, Dialog paramDialog, int paramInt)
  {
    owner = paramDialogBuilder;
    dialog = paramDialog;
    position = paramInt;
  }

  /**
   * Dismisses first, then reports the tapped row index; with no listener set, a tap only closes
   * the dialog.
   */
  public final void onClick(View paramView)
  {
    dialog.dismiss();
    if (owner.listener != null)
      owner.listener.onClick(dialog, position);
  }
}
