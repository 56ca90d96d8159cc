/*
 * Starts a camera app to take a photo into a new timestamped file under saveDir and asks it for
 * the front camera. It launches from whichever host is set, checking the activity first, then the
 * fragment, then the support fragment. photoFile keeps the target file so the caller can read it
 * once the result for captureRequestCode arrives.
 */
package com.cybevel.lib.util;

import android.app.Activity;
import android.app.Fragment;
import android.content.Intent;
import android.hardware.Camera;
import android.net.Uri;
import android.provider.MediaStore;

import java.io.File;

public class PhotoCapture {

    private static final String TAG = PhotoCapture.class.getSimpleName();

    public boolean cropEnabled;
    public int pickRequestCode;
    public int captureRequestCode;
    public File photoFile;
    public Activity activity;
    public Fragment fragment;
    public android.support.v4.app.Fragment supportFragment;
    public CameraOptions options;
    private String saveDir;

    public PhotoCapture(Activity activity, int pickRequestCode, int captureRequestCode, String saveDir) {
        this.activity = activity;
        this.pickRequestCode = pickRequestCode;
        this.captureRequestCode = captureRequestCode;
        this.saveDir = saveDir;
    }

    public final void takePhoto() {
        // Each call makes a new path and overwrites photoFile, so only the latest capture's file
        // is tracked.
        photoFile = new File(this.newPhotoPath());
        Uri uri = Uri.fromFile(photoFile);
        Intent intent = new Intent(MediaStore.ACTION_IMAGE_CAPTURE);
        intent.putExtra("android.intent.extras.CAMERA_FACING", Camera.CameraInfo.CAMERA_FACING_FRONT);
        intent.putExtra(MediaStore.EXTRA_OUTPUT, uri);
        if (activity != null) {
            activity.startActivityForResult(intent, captureRequestCode);
        } else if (fragment != null) {
            fragment.startActivityForResult(intent, captureRequestCode);
        } else {
            supportFragment.startActivityForResult(intent, captureRequestCode);
        }

    }

    public final String newPhotoPath() {
        long timestamp = System.currentTimeMillis();
        // With saveDir "photos" and a clock reading of 12345, the path is "photos/12345.jpg".
        return saveDir + "/" + timestamp + ".jpg";
    }

}
