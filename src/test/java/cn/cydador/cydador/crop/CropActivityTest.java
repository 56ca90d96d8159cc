/*
 * Writes a 400x200 PNG into the app's image directory, opens the crop screen on it and checks both
 * the crop view's square crop and the file saved when the user finishes. In between, a touch
 * stream lacking its down event is fed to the crop view, and the save must still go through.
 */
package cn.cydador.cydador.crop;

import static cn.cydador.cydador.Screens.waitFor;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.os.SystemClock;
import android.view.MotionEvent;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;

import java.io.File;
import java.io.FileOutputStream;

import cn.cydador.cydador.R;
import cn.cydador.cydador.activity.base.BaseApplication;

@RunWith(RobolectricTestRunner.class)
public class CropActivityTest {

    @Test
    public void doneSavesTheSquareInsideTheFrame() throws Exception {
        // The image directory may not exist yet in a fresh test environment.
        BaseApplication.imageDirectory.mkdirs();
        File photo = new File(BaseApplication.imageDirectory, "photo.png");
        Bitmap source = Bitmap.createBitmap(400, 200, Bitmap.Config.ARGB_8888);
        FileOutputStream out = new FileOutputStream(photo);
        // PNG is lossless, so the quality of 100 is ignored and the full 400x200 bitmap is kept.
        source.compress(Bitmap.CompressFormat.PNG, 100, out);
        out.close();

        Intent intent = new Intent().putExtra("imagePath", photo.getAbsolutePath());
        // visible() attaches the window so the crop view is laid out before the crop is read.
        ActivityController<CropActivity> controller = Robolectric.buildActivity(CropActivity.class, intent).setup().visible();
        CropActivity activity = controller.get();
        Bitmap crop = activity.cropView.getCroppedImage();
        // The image covers the square frame: the crop is the middle 200x200 of the 400x200 photo.
        assertEquals(200, crop.getWidth());
        assertEquals(200, crop.getHeight());
        // a fling whose down event the view never saw (GestureDetector's first event is null)
        long time = SystemClock.uptimeMillis();
        for (int i = 0; i < 3; i++) {
            // Three events 10 ms apart, each 60 px further right: two moves and then an up, with
            // no down before them.
            activity.cropView.dispatchTouchEvent(MotionEvent.obtain(time, time + i * 10,
                    i < 2 ? MotionEvent.ACTION_MOVE : MotionEvent.ACTION_UP, 100 + i * 60, 100, 0));
        }

        activity.findViewById(R.id.complete_crop).performClick();
        // The save finishes the activity, possibly later, so the test polls for it.
        waitFor(activity::isFinishing);
        // The screen reports with its own result code, 4, and the saved file's path as imagePath.
        assertEquals(4, shadowOf(activity).getResultCode());
        String saved = shadowOf(activity).getResultIntent().getStringExtra("imagePath");
        assertTrue(new File(saved).length() > 0);
        // The saved file decodes to the same 200 px width as the crop.
        assertEquals(200, BitmapFactory.decodeFile(saved).getWidth());
    }
}
