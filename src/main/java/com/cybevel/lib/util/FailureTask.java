/*
 * Runnable posted to HttpUtil's handler, so that onFailure runs on the handler's thread with the
 * stored status code and message.
 */
package com.cybevel.lib.util;

final class FailureTask implements Runnable {

    final HttpCallback callback;
    final int code;
    final String message;

    FailureTask(HttpCallback callback, int code, String message) {
        this.callback = callback;
        this.code = code;
        this.message = message;
    }

    @Override
    public final void run() {
        callback.onFailure(code, message);
    }

}
