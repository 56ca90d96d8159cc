/*
 * Runs on a background thread. It clips the current crop from the activity's ClipImageLayout and
 * writes it as a quality-100 JPEG into the activity's image directory. The file is named by the
 * current milliseconds. Then it hides the progress dialog, returns the path in the "path" extra
 * with result code 4, and finishes the activity. The path is returned whether or not the file was
 * written.
 */
package cn.cydador.cydador.activity;

import android.content.Intent;
import android.graphics.Bitmap;
import android.os.Environment;

import java.io.File;
import java.io.FileOutputStream;

final class CropSaveTask implements Runnable {
    final CropClickListener listener;

    CropSaveTask(final CropClickListener listener) {
        this.listener = listener;
    }

    @Override
    public final void run() {
        Bitmap bitmap = listener.activity.clipLayout.clip();
        String path = listener.activity.imageDirectoryPath + "/" + System.currentTimeMillis() + ".jpg";
        // The file is written only when external storage is mounted.
        if (Environment.getExternalStorageState().equals(Environment.MEDIA_MOUNTED)) {

            File file = new File(path);
            FileOutputStream out = null;

            try {
                out = new FileOutputStream(file);
                if (bitmap != null) {
                    if (bitmap.compress(Bitmap.CompressFormat.JPEG, 100, out)) {
                        out.flush();
                    }
                }
            } catch (Exception e) {
                // Deletes a partly written file after a failure.
                file.delete();
                e.printStackTrace();
            } finally {
                try {
                    out.close();
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }
        }
        listener.activity.dismissProgress();
        Intent result = new Intent();
        result.putExtra("path", path);
        listener.activity.setResult(4, result);
        listener.activity.finish();
    }
}
