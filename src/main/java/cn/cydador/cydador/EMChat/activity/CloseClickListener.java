package cn.cydador.cydador.EMChat.activity;

import android.app.Activity;
import android.view.View;

/**
 * Closes the activity it belongs to.
 */
final class CloseClickListener implements View.OnClickListener {

    final Activity activity;

    CloseClickListener(Activity activity) {
        this.activity = activity;
    }

    @Override
    public final void onClick(View v) {
        activity.finish();
    }
}
