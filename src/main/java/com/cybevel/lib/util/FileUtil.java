/*
 * File helpers. deleteRecursively removes the matching files beneath a listing and leaves every
 * directory itself in place.
 */
package com.cybevel.lib.util;

import android.util.Log;

import java.io.File;
import java.io.FilenameFilter;
import java.text.NumberFormat;

public class FileUtil {

    private static final String TAG = FileUtil.class.getSimpleName();
    private static NumberFormat numberFormat;

    static {
        // numberFormat is limited to two fraction digits, so 1.23456 would format as 1.23.
        numberFormat = NumberFormat.getNumberInstance();
        numberFormat.setMaximumFractionDigits(2);
    }

    public static void deleteRecursively(File[] files, FilenameFilter filter) {
        // listFiles() returns null for a missing or unreadable directory
        if (files == null) {
            return;
        }
        for (File file : files) {
            // Directories are entered with the same filter but are never deleted. A file that
            // fails to delete is only logged, so the walk goes on.
            if (file.isDirectory()) {
                File[] subFiles = file.listFiles(filter);
                deleteRecursively(subFiles, filter);
            } else {
                if (file.delete()) {
                    Log.i(TAG, "清除文件成功-->" + file.getPath());
                } else {
                    Log.w(TAG, "清除文件失败-->" + file.getPath());
                }
            }
        }
    }

}
