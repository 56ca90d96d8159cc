/*
 * Forwards a form POST straight to HttpUtil.post, passing target, URL, parameters and callback
 * unchanged.
 */
package com.cybevel.lib.util;

import java.util.Map;

/**
 * 发出一个表单POST请求，回调在主线程执行
 */
public class HttpHelper {

    public static void request(Object target, String url, Map<String, String> params, HttpCallback callback) {
        HttpUtil.post(target, url, params, callback);
    }

}
