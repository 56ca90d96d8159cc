/*
 * Runnable that lets getWithParams run the blocking HttpUtil.get on the executor instead of on the
 * caller's thread.
 */
package com.cybevel.lib.util;

final class GetTask implements Runnable {

    final Object target;
    final String url;
    final HttpCallback callback;

    GetTask(Object target, String url, HttpCallback callback) {
        this.target = target;
        this.url = url;
        this.callback = callback;
    }

    @Override
    public final void run() {
        HttpUtil.get(target, url, callback);
    }

}
