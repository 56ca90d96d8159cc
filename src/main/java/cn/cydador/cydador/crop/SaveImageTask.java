/*
 * AsyncTask that shows a progress dialog, saves the bitmap off the UI thread through
 * CropActivity.saveBitmap and recycles it. It then returns the path as the "imagePath" extra with
 * result code 4 and finishes the activity.
 */
package cn.cydador.cydador.crop;

import android.content.Intent;
import android.graphics.Bitmap;
import android.os.AsyncTask;

final class SaveImageTask extends AsyncTask<Void, Void, String> {

    final CropActivity activity;
    Bitmap bitmap;

    @Override
    protected final String doInBackground(Void... params) {

        String filePath = activity.saveBitmap(bitmap);

        // Recycled only after saving, since saveBitmap reads its pixels.
        if (bitmap != null && !bitmap.isRecycled())
            bitmap.recycle();

        return filePath;
    }

    @Override
    protected final void onPostExecute(String filePath) {

        Intent intent = new Intent();
        intent.putExtra("imagePath", filePath);
        activity.setResult(4, intent);

        activity.finish();
    }

    @Override
    protected final void onPreExecute() {

        activity.showProgressDialog();
    }

    public SaveImageTask (CropActivity activity, Bitmap bitmap) {

        super();
        this.activity = activity;
        this.bitmap = bitmap;
    }
}
