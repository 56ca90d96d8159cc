package cn.cydador.cydador.util;

import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.net.Uri;

public final class PraiseDialogListener implements DialogInterface.OnClickListener {

    final Context context;

    public PraiseDialogListener (Context context) {

        this.context = context;
    }

    @Override
    public final void onClick (DialogInterface dialog, int which) {

        Uri uri = Uri.parse("market://details?id=" + context.getPackageName());

        Intent intent = new Intent(Intent.ACTION_VIEW, uri);

        // NEW_TASK lets a context that is not an activity start the intent.
        intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);

        try {

            // If no app handles the link, the exception is swallowed and nothing happens.
            context.startActivity(intent);

        } catch (Exception e) {
        }
    }
}
