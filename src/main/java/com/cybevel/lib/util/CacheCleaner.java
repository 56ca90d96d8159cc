package com.cybevel.lib.util;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;

import java.io.File;
import java.util.List;

/**
 * 清除缓存目录中的文件，crash开头和database结尾的文件保留
 */
public class CacheCleaner {

    /**
     * The task runs on the main thread, so the listener may touch the UI.
     */
    public static void clearDirectories(Context context, List<File> directories, CleanListener listener) {
        // Posting defers the work even when called on the main thread, so this returns before any
        // file is removed.
        new Handler(Looper.getMainLooper()).post(new CleanTask(context, null, listener, directories));
    }

}
