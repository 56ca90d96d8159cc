/*
 * Wraps a static OkHttpClient shared by every request. getWithParams, post and postWithFiles queue
 * a Runnable on a thread pool, and that Runnable calls the blocking get or doPost. Those methods
 * pass the outcome to dispatchSuccess or dispatchFailure. Dispatch drops the result when the
 * target Activity is finishing or the target Fragment is hidden or has no Activity. Otherwise it
 * posts a SuccessTask or FailureTask to the static handler, so the callbacks run on that handler's
 * looper.
 */
package com.cybevel.lib.util;

import android.app.Activity;
import android.app.Fragment;
import android.os.Handler;
import android.util.Log;

import com.squareup.okhttp.CacheControl;
import com.squareup.okhttp.FormEncodingBuilder;
import com.squareup.okhttp.MultipartBuilder;
import com.squareup.okhttp.OkHttpClient;
import com.squareup.okhttp.Request;
import com.squareup.okhttp.RequestBody;
import com.squareup.okhttp.Response;

import java.io.File;
import java.io.IOException;
import java.io.UnsupportedEncodingException;
import java.net.URLEncoder;
import java.util.Map;
import java.util.concurrent.BlockingQueue;
import java.util.concurrent.LinkedBlockingQueue;
import java.util.concurrent.ThreadPoolExecutor;
import java.util.concurrent.TimeUnit;

/**
 * 简单封装网络请求库okhttp，封装算是没有封装
 */
public class HttpUtil {

    static final String TAG = HttpUtil.class.getSimpleName();
    /**
     * FORCE_NETWORK makes every request bypass the response cache and go to the server.
     */
    static CacheControl cacheControl = CacheControl.FORCE_NETWORK;
    static OkHttpClient client;
    private static Handler handler;
    private static final TimeUnit timeUnit = TimeUnit.SECONDS;
    private static final BlockingQueue<Runnable> workQueue;
    private static ThreadPoolExecutor executor;

    static {
        // The no-argument Handler binds to the looper of the thread that first initializes this
        // class, and every callback runs there. That first use must therefore happen on a thread
        // with a looper, such as the main thread.
        handler = new Handler();
        client = new OkHttpClient();
        workQueue = new LinkedBlockingQueue<>();
        // Because the queue is unbounded, the pool never grows past its ten core threads. Further
        // tasks wait in the queue, so the maximum of thirty threads and the thirty-second
        // keep-alive never take effect.
        executor = new ThreadPoolExecutor(10, 30, 30, timeUnit, workQueue);
        // Each of the read, write and connect phases times out after twenty seconds. A timeout
        // surfaces as an IOException and is therefore reported as code 500.
        client.setReadTimeout(20L, TimeUnit.SECONDS);
        client.setWriteTimeout(20L, TimeUnit.SECONDS);
        client.setConnectTimeout(20L, TimeUnit.SECONDS);
    }

    static String toFullUrl(String url) {
        String fullUrl = url;
        if (!fullUrl.startsWith("http")) {
            fullUrl = "http://" + fullUrl;
        }
        return fullUrl;

    }

    /**
     * Wraps the outcome in a Runnable for the handler. A null callback means nothing is posted.
     */
    private static void postFailure(final HttpCallback callback, final int code, final String message) {
        if (callback != null) {
            handler.post(new FailureTask(callback, code, message));
        }
    }

    private static void postSuccess(final HttpCallback callback, final String body) {
        if (callback != null) {
            handler.post(new SuccessTask(callback, body));
        }
    }

    /**
     * Checks the target once, on the worker thread, before posting. A finishing Activity gets
     * nothing, and so does a hidden Fragment or one with no Activity. A null target or any other
     * object gets the failure posted.
     */
    private static void dispatchFailure(Object target, HttpCallback callback, int code, String message) {
        if (callback != null) {
            if (target instanceof Activity) {
                if (!((Activity) target).isFinishing()) {
                    postFailure(callback, code, message);
                }
            } else if (target instanceof Fragment) {
                if (!((Fragment) target).isHidden()
                        && ((Fragment) target).getActivity() != null) {
                    postFailure(callback, code, message);
                }
            } else if (target instanceof android.support.v4.app.Fragment) {
                if (!((android.support.v4.app.Fragment) target).isHidden()
                        && ((android.support.v4.app.Fragment) target).getActivity() != null) {
                    postFailure(callback, code, message);
                }
            } else {
                postFailure(callback, code, message);
            }
        }
    }

    /**
     * Mirrors dispatchFailure but posts a SuccessTask that carries the response body.
     */
    private static void dispatchSuccess(Object target, HttpCallback callback, String body) {
        if (callback != null) {
            if (target instanceof Activity) {
                if (!((Activity) target).isFinishing()) {
                    postSuccess(callback, body);
                }
            } else if (target instanceof Fragment) {
                if (!((Fragment) target).isHidden()
                        && ((Fragment) target).getActivity() != null) {
                    postSuccess(callback, body);
                }
            } else if (target instanceof android.support.v4.app.Fragment) {
                if (!((android.support.v4.app.Fragment) target).isHidden()
                        && ((android.support.v4.app.Fragment) target).getActivity() != null) {
                    postSuccess(callback, body);
                }
            } else {
                postSuccess(callback, body);
            }
        }
    }

    /**
     * Runs on the calling thread and blocks until a reply or a timeout. getWithParams is the
     * queued form of this call.
     */
    public static void get(Object target, String url, HttpCallback callback) {
        String fullUrl = toFullUrl(url);
        try {
            Request.Builder builder = new Request.Builder();
            Request request = builder.url(fullUrl)
                    .cacheControl(cacheControl).build();

            Log.i(TAG, "get url=" + request.httpUrl().toString());
            Response response = client.newCall(request).execute();
            // A 2xx reply sends its body to dispatchSuccess. Any other status sends the code and
            // body to dispatchFailure, so a 404 reaches onFailure(404, body).
            if (response.isSuccessful()) {
                String result = response.body().string();
                dispatchSuccess(target, callback, result);
                Log.i(TAG, result);
            } else {
                String result = response.body().string();
                dispatchFailure(target, callback, response.code(), result);
                Log.w(TAG, "请求服务器端失败");
            }
        } catch (IOException e) {
            // Network errors and timeouts report code 500 with a fixed message rather than the
            // exception's text.
            dispatchFailure(target, callback, 500, "找不到服务器");
            Log.e(TAG, e.getMessage(), e);
        }

    }

    /**
     * Keys and values are appended URL-encoded (UTF-8), so callers pass them as plain text.
     */
    public static void getWithParams(Object target, String url, Map<String, String> params, HttpCallback callback) {
        // Each pair is appended as &key=value. For example, "list" with {page: 2} becomes
        // "list&page=2" and then "list?page=2", while "list?type=a" becomes "list?type=a&page=2".
        // A null map leaves the url as given, and a null value is sent as the text null.
        if (params != null) {
            StringBuilder buffer = new StringBuilder(url);
            try {
                for (Map.Entry<String, String> entry : params.entrySet()) {
                    String key = URLEncoder.encode(entry.getKey(), "UTF-8");
                    String value = URLEncoder.encode(String.valueOf(entry.getValue()), "UTF-8");
                    buffer.append("&").append(key).append("=").append(value);
                }
            } catch (UnsupportedEncodingException e) {
                // Every Java platform must support UTF-8, so this branch is not expected to run.
                // The exception is rethrown unchecked.
                throw new IllegalStateException(e);
            }
            // The first & turns into ? only when the url has no ? yet and that & is past index 0.
            if (buffer.indexOf("?") < 0 && buffer.indexOf("&") > 0) {
                buffer.replace(buffer.indexOf("&"), buffer.indexOf("&") + 1, "?");
            }
            url = buffer.toString();

        }

        GetTask task = new GetTask(target, url, callback);
        // The request runs later on a pool thread, and this method returns at once.
        executor.execute(task);

    }

    /**
     * Queues a multipart upload. The non-null files map is what makes doPost build multipart form
     * data.
     */
    public static void postWithFiles(Object target, String url, Map<String, String> params, Map<String, File> files, HttpCallback callback) {
        PostWithFilesTask task = new PostWithFilesTask(target, url, params, files, callback);
        executor.execute(task);
    }

    public static void post(Object target, String url, Map<String, String> params, HttpCallback callback) {

        // Passes no files, so doPost builds a url-encoded form body.
        PostTask task = new PostTask(target, url, params, callback);
        executor.execute(task);

    }

    /**
     * Same as post; the app calls it under this name too.
     */
    public static void postWithParams(Object target, String url, Map<String, String> params, HttpCallback callback) {
        post(target, url, params, callback);
    }

    /**
     * Sends a form post, or a multipart post when files are given.
     */
    static void doPost(Object target, String url, Map<String, String> params, Map<String, File> files, HttpCallback callback) {
        // Stays null when both maps are null, which leads to the empty-form fallback further down.
        RequestBody requestBody = null;

        String fullUrl = toFullUrl(url);
        Log.i(TAG, "post url=" + fullUrl);

        try {
            // The files map decides the body type. When files is null, this check guarantees
            // params is non-null and a url-encoded form is built. When files is non-null, a
            // multipart form is built with the file parts first and any params after them.
            if (params != null || files != null) {
                if (files == null) {
                    FormEncodingBuilder formEncodingBuilder = new FormEncodingBuilder();
                    for (Map.Entry<String, String> entry : params.entrySet()) {
                        // Every key and value is logged before the null check, and null values are
                        // left out of the form.
                        Log.i(TAG, "params --> " + entry.getKey() + "=" + entry.getValue());
                        if (entry.getValue() != null) {
                            formEncodingBuilder.add(entry.getKey(), entry.getValue());
                        }
                    }
                    requestBody = formEncodingBuilder.build();
                } else {
                    MultipartBuilder builder = new MultipartBuilder();
                    builder.type(MultipartBuilder.FORM);
                    for (Map.Entry<String, File> entry : files.entrySet()) {
                        Log.i(TAG, "files --> " + entry.getKey() + "="
                                + (entry.getValue() != null ? entry.getValue().getPath() : null));
                        if (entry.getValue() != null) {
                            // Each part is named by its map key, carries the file's own name as
                            // its filename and has no media type. Null files are skipped.
                            builder.addFormDataPart(entry.getKey(), entry.getValue().getName(),
                                    RequestBody.create(null, entry.getValue()));
                        }
                    }
                    if (params != null) {
                        for (Map.Entry<String, String> entry : params.entrySet()) {
                            Log.i(TAG, "params --> " + entry.getKey() + "=" + entry.getValue());
                            if (entry.getValue() != null) {
                                builder.addFormDataPart(entry.getKey(), entry.getValue());
                            }
                        }
                    }
                    requestBody = builder.build();
                }
            }
            Request.Builder requestBuilder = new Request.Builder();
            requestBuilder.url(fullUrl).cacheControl(cacheControl);
            // With neither params nor files the post carries an empty form, so it stays a POST.
            requestBuilder.post(requestBody != null ? requestBody : new FormEncodingBuilder().build());
            Request request = requestBuilder.build();
            Response response = client.newCall(request).execute();
            if (response.isSuccessful()) {
                String result = response.body().string();
                dispatchSuccess(target, callback, result);
                Log.i(TAG, result);
            } else {
                String result = response.body().string();
                dispatchFailure(target, callback, response.code(), result);
                Log.w(TAG, "请求服务器端失败");
            }
        } catch (IOException e) {
            dispatchFailure(target, callback, 500, "找不到服务器");
            Log.e(TAG, e.getMessage(), e);
        }

    }

}
