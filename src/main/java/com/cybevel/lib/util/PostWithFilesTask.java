/*
 * Runnable that HttpUtil.postWithFiles queues on its executor. It passes both maps to doPost,
 * which sends multipart form data when files is non-null and a plain form otherwise.
 */
package com.cybevel.lib.util;

import java.io.File;
import java.util.Map;

final class PostWithFilesTask implements Runnable {

    final Object target;
    final String url;
    final Map params;
    final Map files;
    final HttpCallback callback;

    PostWithFilesTask(Object target, String url, Map<String, String> params, Map<String, File> files, HttpCallback callback) {
        this.target = target;
        this.url = url;
        this.params = params;
        this.files = files;
        this.callback = callback;
    }

    @Override
    public final void run() {
        HttpUtil.doPost(target, url, params, files, callback);
    }

}
