/*
 * Accepts a name unless it starts with "crash" or ends with "database", so "crash.log" and
 * "app.database" are both rejected.
 */
package com.cybevel.lib.util;

import java.io.File;
import java.io.FilenameFilter;

final class CrashDatabaseFilter implements FilenameFilter {

    final CleanTask task;

    CrashDatabaseFilter(CleanTask cleanTask) {
        this.task = cleanTask;
    }

    @Override
    public final boolean accept(File dir, String filename) {
        return !filename.startsWith("crash") && !filename.endsWith("database");
    }

}
