/*
 * Resizes, crops and re-encodes bitmaps. scale is the core step: it shrinks by one factor so both
 * sides fit the limits and never enlarges. scaleDown and the bitmap compress call it with fixed or
 * given limits; the file compress overloads decode a path, optionally scale, then encode to
 * newPath, throwing IOException when decoding fails.
 */
package com.cybevel.lib.util;

import android.graphics.Bitmap;
import android.graphics.BitmapFactory;

import java.io.FileOutputStream;
import java.io.IOException;
import java.io.OutputStream;

/**
 * 图片压缩、缩放和裁剪
 */
public class ImageCompressor {

    /** scaleDown的最长边 */
    private static final int MAX_SIDE = 1024;

    /**
     * 缩放到指定宽高
     */
    public static Bitmap resize(Bitmap bitmap, int width, int height) {
        return Bitmap.createScaledBitmap(bitmap, width, height, true);
    }

    /**
     * 等比缩放到不超过指定宽高，小图原样返回
     */
    public static Bitmap scale(Bitmap bitmap, float targetWidth, float targetHeight) {
        // One ratio for both axes keeps the aspect: a 2048x1024 bitmap with limits 1024x1024 gives
        // min(0.5, 1.0) = 0.5 and becomes 1024x512.
        float ratio = Math.min(targetWidth / bitmap.getWidth(), targetHeight / bitmap.getHeight());
        if (ratio >= 1f) {
            return bitmap;
        }
        // Each side is rounded and kept at least 1 pixel, because createScaledBitmap needs
        // positive sizes; a 3000x2 bitmap scaled by 0.1 keeps height 1.
        return resize(bitmap, Math.max(1, Math.round(bitmap.getWidth() * ratio)), Math.max(1, Math.round(bitmap.getHeight() * ratio)));
    }

    /**
     * 最长边超过1024时等比缩小
     */
    public static Bitmap scaleDown(Bitmap bitmap) {
        return scale(bitmap, MAX_SIDE, MAX_SIDE);
    }

    /**
     * 居中裁剪为正方形
     */
    public static Bitmap squareCrop(Bitmap bitmap) {
        int size = Math.min(bitmap.getWidth(), bitmap.getHeight());
        if (bitmap.getWidth() == bitmap.getHeight()) {
            return bitmap;
        }
        // The offsets centre the square: a 300x200 bitmap gives size 200, starting at x = 50, y =
        // 0.
        return Bitmap.createBitmap(bitmap, (bitmap.getWidth() - size) / 2, (bitmap.getHeight() - size) / 2, size, size);
    }

    /**
     * 等比缩放到不超过指定宽高，用作分享缩略图
     */
    public static Bitmap compress(Bitmap bitmap, int maxWidth, int maxHeight) {
        return scale(bitmap, maxWidth, maxHeight);
    }

    /**
     * 按质量压缩图片文件，写入newPath
     */
    public static void compress(String path, int quality, String newPath) throws IOException {
        write(decode(path), quality, newPath);
    }

    /**
     * 先缩放到不超过指定宽高，再按质量压缩写入newPath
     */
    public static void compress(String path, int quality, int maxWidth, int maxHeight, String newPath) throws IOException {
        write(scale(decode(path), maxWidth, maxHeight), quality, newPath);
    }

    private static Bitmap decode(String path) throws IOException {
        Bitmap bitmap = BitmapFactory.decodeFile(path);
        if (bitmap == null) {
            throw new IOException("不能解码图片: " + path);
        }
        return bitmap;
    }

    private static void write(Bitmap bitmap, int quality, String newPath) throws IOException {
        // The format follows the target name: a .png ending, in any letter case, writes PNG and
        // anything else JPEG; PNG is lossless and ignores quality.
        Bitmap.CompressFormat format = newPath.toLowerCase().endsWith(".png") ? Bitmap.CompressFormat.PNG : Bitmap.CompressFormat.JPEG;
        OutputStream out = new FileOutputStream(newPath);
        try {
            bitmap.compress(format, quality, out);
        } finally {
            // Closing in finally releases the file even when compress throws.
            out.close();
        }
    }

}
