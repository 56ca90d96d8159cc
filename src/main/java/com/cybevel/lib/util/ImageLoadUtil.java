/*
 * Loads an image into an ImageView through Picasso. displayImage picks the source from the path,
 * and applyOptions turns an ImageOptions into resize, placeholder, error, scale-type and
 * ImageTransformation settings before loading. An empty path shows the error resource or a
 * transparent color without calling Picasso.
 */
package com.cybevel.lib.util;

import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.text.TextUtils;
import android.widget.ImageView;

import com.squareup.picasso.Picasso;
import com.squareup.picasso.RequestCreator;

import java.io.File;

/**
 * 简单封装picasso图片加载器，封装算是没有封装
 */
public class ImageLoadUtil {

    private static final String TAG = ImageLoadUtil.class.getSimpleName();
    private static ImageLoadUtil instance;

    private ImageLoadUtil() {
    }

    /**
     * Creates the single instance on the first call and returns that same one afterwards.
     */
    public static ImageLoadUtil getInstance() {
        if (instance == null) {
            instance = new ImageLoadUtil();
        }
        return instance;
    }

    public final void displayImage(ImageView imageView, String filePath, ImageOptions options) {
        if (TextUtils.isEmpty(filePath)) {
            // When there is an error resource and both sizes are above zero, the resource is
            // decoded and passed with the width and height to ImageCompressor.resize, and the
            // returned bitmap is shown. With no error resource the view is cleared to transparent.
            if (options != null && options.errorRes != 0) {
                if (options.width > 0 && options.height > 0) {
                    Bitmap bitmap = BitmapFactory.decodeResource(imageView.getResources(), options.errorRes);
                    Bitmap errorBitmap = ImageCompressor.resize(bitmap, options.width, options.height);
                    imageView.setImageBitmap(errorBitmap);
                } else {
                    imageView.setImageResource(options.errorRes);
                }
            } else {
                imageView.setImageResource(android.R.color.transparent);
            }

        } else if (filePath.startsWith("http")) {
            Picasso picasso = Picasso.with(imageView.getContext());
            RequestCreator requestCreator = picasso.load(filePath);
            applyOptions(requestCreator, options, imageView);

        } else if (new File(filePath).exists()) {
            Picasso picasso = Picasso.with(imageView.getContext());
            File file = new File(filePath);
            RequestCreator requestCreator = picasso.load(file);
            applyOptions(requestCreator, options, imageView);

        }
    }

    /**
     * Same as displayImage; the app calls it under this name too.
     */
    public final void display(ImageView imageView, String filePath, ImageOptions options) {
        displayImage(imageView, filePath, options);
    }

    public final void applyOptions(RequestCreator requestCreator, ImageOptions options, ImageView imageView) {
        if (options != null) {
            // Resizing needs both sizes, so a width of 200 with a height of 0 loads the image at
            // full size.
            if (options.height > 0 && options.width > 0) {
                requestCreator.resize(options.width, options.height);
            }

            if (options.placeholderRes != 0) {
                requestCreator.placeholder(options.placeholderRes);
            }

            if (options.errorRes != 0) {
                requestCreator.error(options.errorRes);
            }

            // OTHER applies neither center crop nor center inside.
            if (options.imageType == ImageType.CENTER_CROP) {
                requestCreator.centerCrop();
            } else if (options.imageType == ImageType.CENTER_INSIDE) {
                requestCreator.centerInside();
            }

            // The transformation is added whenever options is non-null. Null options load the
            // image unchanged.
            requestCreator.transform(new ImageTransformation(this, options));
        }

        requestCreator.into(imageView);
    }

    public enum ImageType {
        CENTER_CROP, CENTER_INSIDE, OTHER
    }

}
