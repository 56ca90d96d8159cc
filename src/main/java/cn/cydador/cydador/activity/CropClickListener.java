/*
 * On click, shows the progress dialog on the UI thread, then runs CropSaveTask on a new thread so
 * clipping and JPEG encoding stay off the main thread.
 */
package cn.cydador.cydador.activity;

import android.view.View;

final class CropClickListener implements View.OnClickListener {
    final PhotoCropActivity activity;

    CropClickListener(final PhotoCropActivity activity) {
        this.activity = activity;
    }

    @Override
    public final void onClick(View v) {
        activity.showProgressDialog();
        new Thread(new CropSaveTask(this)).start();
    }
}
