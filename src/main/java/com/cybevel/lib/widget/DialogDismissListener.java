/*
 * Closes its dialog on click without calling the builder's listener, unlike a row tap, which also
 * reports the row's index.
 */
package com.cybevel.lib.widget;

import android.app.Dialog;
import android.view.View;

/**
 * 关闭Dialog监听
 */
final class DialogDismissListener
  implements View.OnClickListener
{
  final Dialog dialog;
  final DialogBuilder owner;

  DialogDismissListener(DialogBuilder owner, Dialog dialog)
  {
    this.owner = owner;
    this.dialog = dialog;
  }

  public final void onClick(View view)
  {
    dialog.dismiss();
  }
}
