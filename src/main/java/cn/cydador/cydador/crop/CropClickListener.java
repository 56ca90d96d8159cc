/*
 * Click handler for the complete button. Unless the view reports a scale change in progress, it
 * takes the cropped bitmap and saves it on a background SaveImageTask.
 */
package cn.cydador.cydador.crop;

import android.graphics.Bitmap;
import android.view.View;

final class CropClickListener implements View.OnClickListener {

    final CropActivity activity;

    @Override
    public final void onClick (View view) {

        if (!activity.cropView.isChangingScale()) {

            Bitmap bitmap = activity.cropView.getCroppedImage();
            new SaveImageTask(activity, bitmap).execute();
        }
    }

    CropClickListener(CropActivity activity) {

        this.activity = activity;
    }
}
