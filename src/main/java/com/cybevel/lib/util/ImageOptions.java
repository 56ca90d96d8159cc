/*
 * Settings read by ImageLoadUtil and ImageTransformation. A size or resource of 0 means unset, and
 * imageType defaults to OTHER.
 */
package com.cybevel.lib.util;

/**
 * 图片加载配置
 */
public final class ImageOptions {

    public int width;
    public int height;
    public int placeholderRes;
    public int errorRes;
    /**
     * scaled and square select what ImageTransformation does, and square takes precedence over
     * scaled.
     */
    public boolean scaled;
    public boolean square;
    public float targetWidth;
    public float targetHeight;
    public ImageLoadUtil.ImageType imageType = ImageLoadUtil.ImageType.OTHER;

    public ImageOptions() {
    }

    public ImageOptions(int width, int height) {
        this.width = width;
        this.height = height;
    }
}
