/*
 * Click handler for the back button. It finishes the CropActivity without setting a result, so the
 * crop is abandoned.
 */
package cn.cydador.cydador.crop;

import android.view.View;

final class FinishClickListener implements View.OnClickListener {

    final CropActivity activity;

    @Override
    public final void onClick (View view) {

        activity.finish();
    }

    FinishClickListener(CropActivity activity) {

        super();
        this.activity = activity;
    }
}
