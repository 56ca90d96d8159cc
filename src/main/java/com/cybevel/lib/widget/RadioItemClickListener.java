/*
 * Handles a tap on one dialog row: dismisses the dialog, then, if the builder's listener is set,
 * passes it the dialog and the row's index.
 */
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

  RadioItemClickListener(DialogBuilder owner, Dialog dialog, int position)
  {
    this.owner = owner;
    this.dialog = dialog;
    this.position = position;
  }

  public final void onClick(View view)
  {
    dialog.dismiss();
    if (owner.listener != null)
      owner.listener.onClick(dialog, position);
  }
}
