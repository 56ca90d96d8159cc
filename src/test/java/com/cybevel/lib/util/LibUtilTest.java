/*
 * Covers four helpers: phone number validation, ImageCompressor resizing and square cropping,
 * ImageLoadUtil display with different ImageOptions, and CacheCleaner. The image tests write an
 * 800 by 400 JPEG into a TemporaryFolder and check the sizes of the results. Image display
 * finishes later, so shown moves the main looper's clock forward while it polls for a bitmap.
 * Cache clearing has run its finish callback after one idle of the main looper.
 */
package com.cybevel.lib.util;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.drawable.BitmapDrawable;
import android.os.Looper;
import android.widget.ImageView;

import org.junit.Rule;
import org.junit.Test;
import org.junit.rules.TemporaryFolder;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowLooper;

import java.io.File;
import java.io.FileOutputStream;
import java.util.Arrays;
import java.util.concurrent.TimeUnit;

@RunWith(RobolectricTestRunner.class)
@Config(application = android.app.Application.class)
public class LibUtilTest {

    @Rule
    public TemporaryFolder folder = new TemporaryFolder();

    @Test
    public void phoneNumbersAreValidated() {
        // Eleven digits starting 138 pass isMobile, while a 128 prefix or only ten digits fail;
        // isPhoneNumber refuses a string containing a letter.
        assertTrue(ValidateUtil.isMobile("13800138000"));
        assertFalse(ValidateUtil.isMobile("12800138000"));
        assertFalse(ValidateUtil.isMobile("1380013800"));
        assertTrue(ValidateUtil.isPhoneNumber("13800138000"));
        assertFalse(ValidateUtil.isPhoneNumber("1380013800a"));
    }

    @Test
    public void compressorShrinksAPhotoAndCropsSquares() throws Exception {
        File src = folder.newFile("a.jpg");
        Bitmap big = Bitmap.createBitmap(800, 400, Bitmap.Config.ARGB_8888);
        try (FileOutputStream out = new FileOutputStream(src)) {
            big.compress(Bitmap.CompressFormat.JPEG, 100, out);
        }
        File dest = new File(folder.getRoot(), "b.jpg");
        // The 2:1 source comes out 180 by 90: the width is capped at 180 and the ratio is kept.
        ImageCompressor.compress(src.getPath(), 95, 180, 180, dest.getPath());
        BitmapFactory.Options bounds = new BitmapFactory.Options();
        bounds.inJustDecodeBounds = true;
        BitmapFactory.decodeFile(dest.getPath(), bounds);
        assertEquals(180, bounds.outWidth);
        assertEquals(90, bounds.outHeight);

        // squareCrop of 800 by 400 keeps a 400 square, the length of the shorter side.
        Bitmap square = ImageCompressor.squareCrop(big);
        assertEquals(400, square.getWidth());
        assertEquals(400, square.getHeight());
    }

    private static Bitmap shown(ImageView view) throws InterruptedException {
        // Picasso delivers its results in delayed batches, so the clock goes on while waiting
        for (int i = 0; i < 500 && !(view.getDrawable() instanceof BitmapDrawable); i++) {
            // Up to 500 rounds each advance the clock 20 ms and sleep 20 ms; if no bitmap has
            // shown by then, the return line throws.
            ShadowLooper.idleMainLooper(20, TimeUnit.MILLISECONDS);
            Thread.sleep(20);
        }
        return ((BitmapDrawable) view.getDrawable()).getBitmap();
    }

    @Test
    public void sameImageWithOtherOptionsIsTransformedAgain() throws Exception {
        File src = folder.newFile("c.jpg");
        try (FileOutputStream out = new FileOutputStream(src)) {
            Bitmap.createBitmap(800, 400, Bitmap.Config.ARGB_8888).compress(Bitmap.CompressFormat.JPEG, 100, out);
        }
        // Both option sets load the same file, so the second display must not reuse the first
        // result. Square gives a height of 400, while scaling to 200 by 200 divides 800 by 400 by
        // four, giving a height of 100.
        ImageOptions square = new ImageOptions();
        square.square = true;
        ImageOptions scaled = new ImageOptions();
        scaled.scaled = true;
        scaled.targetWidth = scaled.targetHeight = 200;
        ImageView first = new ImageView(RuntimeEnvironment.getApplication());
        ImageView second = new ImageView(RuntimeEnvironment.getApplication());
        ImageLoadUtil.getInstance().displayImage(first, src.getPath(), square);
        assertEquals(400, shown(first).getHeight());
        ImageLoadUtil.getInstance().displayImage(second, src.getPath(), scaled);
        assertEquals(100, shown(second).getHeight());
    }

    @Test
    public void cacheCleanerKeepsCrashLogsAndTheDatabase() throws Exception {
        File dir = folder.newFolder("cache");
        File photo = new File(dir, "1.jpg");
        File crash = new File(dir, "crash-1.log");
        File db = new File(dir, "app.database");
        for (File f : Arrays.asList(photo, crash, db)) {
            assertTrue(f.createNewFile());
        }
        final boolean[] finished = new boolean[1];
        // Only the photo is deleted; crash-1.log and the .database file survive, and onStart must
        // run on the main thread.
        CacheCleaner.clearDirectories(RuntimeEnvironment.getApplication(), Arrays.asList(dir), new CleanListener() {
            @Override
            public void onStart() {
                assertTrue(Looper.myLooper() == Looper.getMainLooper());
            }

            @Override
            public void onFinish() {
                finished[0] = true;
            }
        });
        // One idle of the main looper is enough for onFinish to have run.
        ShadowLooper.idleMainLooper();
        assertTrue(finished[0]);
        assertFalse(photo.exists());
        assertTrue(crash.exists());
        assertTrue(db.exists());
    }
}
