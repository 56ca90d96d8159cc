/*
 * Callbacks that CleanTask calls before and after deleting files, on the thread that runs the
 * task.
 */
package com.cybevel.lib.util;

public interface CleanListener {

    void onStart();

    void onFinish();

}
