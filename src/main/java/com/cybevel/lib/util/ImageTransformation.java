/*
 * Picasso transformation that square-crops or scales a bitmap through ImageCompressor as
 * ImageOptions asks. It returns the input itself when neither flag is set.
 */
package com.cybevel.lib.util;

import android.graphics.Bitmap;

import com.squareup.picasso.Transformation;

final class ImageTransformation implements Transformation {

    final ImageLoadUtil loader;
    private ImageOptions options;

    public ImageTransformation(ImageLoadUtil loader, ImageOptions options) {
        this.loader = loader;
        this.options = options;
    }

    @Override
    public final String key() {
        // Picasso caches by this key, so the key includes every option the transform reads. With
        // square false, scaled true and a 100x50 target it reads
        // "square(false)scaled(true,100.0x50.0)".
        return "square(" + options.square + ")scaled(" + options.scaled + ","
                + options.targetWidth + "x" + options.targetHeight + ")";
    }

    @Override
    public final Bitmap transform(Bitmap bitmap) {
        Bitmap result = null;
        if (options.square) {
            result = ImageCompressor.squareCrop(bitmap);
        } else if (options.scaled) {
            if (options.targetWidth != 0 && options.targetHeight != 0) {
                result = ImageCompressor.scale(bitmap, options.targetWidth, options.targetHeight);
            } else {
                result = ImageCompressor.scaleDown(bitmap);
            }
        }
        // When a new bitmap is produced, the source is recycled, as Picasso requires of a
        // transformation that returns a different bitmap.
        if (result != null) {
            if (result != bitmap) {
                bitmap.recycle();
                bitmap = result;
            }
        }
        return bitmap;
    }
}
