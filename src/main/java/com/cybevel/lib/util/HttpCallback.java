/*
 * Result callbacks for HttpUtil requests, delivered through HttpUtil's handler.
 */
package com.cybevel.lib.util;

public interface HttpCallback {

    void onFailure(int code, String message);

    void onSuccess(String response);

}
