/*
 * Runnable that holds the bitmap, matrix and center point, so that a later call to
 * ImageCropViewBase.setImageBitmap can be posted and run with exactly those arguments.
 */
package cn.cydador.cydador.crop;

import android.graphics.Bitmap;
import android.graphics.Matrix;

final class BitmapSetter implements Runnable {

    final Bitmap bitmap;
    final ImageCropViewBase base;
    final float centerX;
    final float centerY;
    final Matrix matrix;

    @Override
    public final void run() {

        base.setImageBitmap(bitmap, matrix, centerX, centerY);
    }

    BitmapSetter(ImageCropViewBase base, Bitmap bitmap, Matrix matrix, float centerX, float centerY) {

        super();
        this.base = base;
        this.bitmap = bitmap;
        this.matrix = matrix;
        this.centerX = centerX;
        this.centerY = centerY;
    }
}
