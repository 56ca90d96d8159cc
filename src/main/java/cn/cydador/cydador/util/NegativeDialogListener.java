/*
 * Dialog button listener whose click does nothing.
 */
package cn.cydador.cydador.util;

import android.content.DialogInterface;

public final class NegativeDialogListener implements DialogInterface.OnClickListener {


    @Override
    public final void onClick (DialogInterface dialog, int which) {}
}
