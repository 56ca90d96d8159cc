/*
 * Runnable that holds the drawable, matrix and center point, so that a later call to
 * ImageCropViewBase.setImageDrawable can be posted and run with exactly those arguments.
 */
package cn.cydador.cydador.crop;

import android.graphics.Matrix;
import android.graphics.drawable.Drawable;

final class DrawableSetter implements Runnable {

    final Drawable drawable;
    final ImageCropViewBase base;
    final float centerX;
    final float centerY;
    final Matrix matrix;



    @Override
    public final void run() {

        base.setImageDrawable(drawable, matrix, centerX, centerY);

    }

    DrawableSetter(ImageCropViewBase base, Drawable drawable, Matrix matrix, float centerX, float centerY) {

        super();
        this.base = base;
        this.drawable = drawable;
        this.matrix = matrix;
        this.centerX = centerX;
        this.centerY = centerY;
    }
}
