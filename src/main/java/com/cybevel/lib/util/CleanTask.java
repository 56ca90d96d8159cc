/*
 * Deletes the files under each given root, calling the listener's onStart before the work and
 * onFinish after it. With no filter it falls back to a CrashDatabaseFilter.
 */
package com.cybevel.lib.util;

import android.content.Context;

import java.io.File;
import java.io.FilenameFilter;
import java.util.List;

final class CleanTask implements Runnable {

    Context context;
    FilenameFilter defaultFilter = new CrashDatabaseFilter(this);
    FilenameFilter filter;
    CleanListener listener;
    List<File> files;

    CleanTask(Context context, FilenameFilter filter, CleanListener listener, List<File> files) {
        this.context = context;
        this.listener = listener;
        this.filter = filter;
        this.files = files;
    }

    @Override
    public final void run() {
        if (listener != null) {
            listener.onStart();
        }
        // The filter decides which entries are visited at every level, so a directory it rejects
        // is never entered.
        if (filter == null) {
            filter = defaultFilter;
        }
        for (File f : files) {
            FileUtil.deleteRecursively(f.listFiles(filter), filter);
        }

        if (listener != null) {
            listener.onFinish();
        }
    }

}
