/*
 * Runnable posted to HttpUtil's handler, so that onSuccess receives the response body on the
 * handler's thread.
 */
package com.cybevel.lib.util;

final class SuccessTask implements Runnable {

    final HttpCallback callback;
    final String body;

    SuccessTask(HttpCallback callback, String body) {
        this.callback = callback;
        this.body = body;
    }

    @Override
    public final void run() {
        callback.onSuccess(body);
    }

}
