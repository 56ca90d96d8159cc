/*
 * Runnable that HttpUtil.post queues on its executor. It calls doPost with no files, so the body
 * is a url-encoded form of the params.
 */
package com.cybevel.lib.util;

import java.util.Map;

final class PostTask implements Runnable {

    final Object target;
    final String url;
    final Map params;
    final HttpCallback callback;

    PostTask(Object target, String url, Map<String, String> params, HttpCallback callback) {
        this.target = target;
        this.url = url;
        this.params = params;
        this.callback = callback;
    }

    @Override
    public final void run() {
        HttpUtil.doPost(target, url, params, null, callback);
    }

}
