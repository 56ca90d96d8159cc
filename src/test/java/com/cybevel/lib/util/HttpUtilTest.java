/*
 * Runs HttpUtil's GET, form POST and multipart POST against a MockWebServer that is started and
 * shut down around each test, then reads back the requests the server recorded. Each answer lands
 * in the one-slot answer array through the shared callback. Responses are queued in order before
 * the calls that consume them, and the slot must be reset to null before each wait.
 */
package com.cybevel.lib.util;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.os.Looper;

import com.squareup.okhttp.HttpUrl;
import com.squareup.okhttp.mockwebserver.MockResponse;
import com.squareup.okhttp.mockwebserver.MockWebServer;
import com.squareup.okhttp.mockwebserver.RecordedRequest;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowLooper;

import java.io.File;
import java.nio.file.Files;
import java.util.Collections;
import java.util.LinkedHashMap;
import java.util.Map;

@RunWith(RobolectricTestRunner.class)
@Config(application = android.app.Application.class)
public class HttpUtilTest {

    private final MockWebServer server = new MockWebServer();
    private final String[] answer = new String[1];

    @Before
    public void start() throws Exception {
        server.start();
    }

    @After
    public void stop() throws Exception {
        server.shutdown();
    }

    /**
     * onSuccess also asserts that it runs on the main looper. onFailure keeps only the status
     * code, so a 404 can be matched with a plain string.
     */
    private final HttpCallback callback = new HttpCallback() {
        @Override
        public void onFailure(int code, String message) {
            answer[0] = "failure " + code;
        }

        @Override
        public void onSuccess(String response) {
            assertTrue(Looper.myLooper() == Looper.getMainLooper());
            answer[0] = response;
        }
    };

    /**
     * Stops at the first non-null answer or after 200 rounds of 20 ms, about 4 seconds, in which
     * case the slot stays null.
     */
    private void awaitAnswer() throws InterruptedException {
        for (int i = 0; i < 200 && answer[0] == null; i++) {
            ShadowLooper.idleMainLooper();
            Thread.sleep(20);
        }
    }

    @Test
    public void getWithParamsAnswersOnTheMainThread() throws Exception {
        server.enqueue(new MockResponse().setBody("{\"ok\":1}"));
        Activity activity = Robolectric.setupActivity(Activity.class);
        // LinkedHashMap keeps insertion order. The keyword holds &, =, # and a space, so the
        // checks below prove each value is escaped in the query string and decodes back unchanged.
        Map<String, String> params = new LinkedHashMap<>();
        params.put("page", "2");
        params.put("keyword", "A&B=C#1 小明");
        HttpUtil.getWithParams(activity, server.url("/list").toString(), params, callback);
        awaitAnswer();
        assertEquals("{\"ok\":1}", answer[0]);
        RecordedRequest request = server.takeRequest();
        assertEquals("GET", request.getMethod());
        HttpUrl url = server.url(request.getPath());
        assertEquals("2", url.queryParameter("page"));
        assertEquals("A&B=C#1 小明", url.queryParameter("keyword"));
    }

    @Test
    public void answerForAFinishingActivityIsDropped() throws Exception {
        server.enqueue(new MockResponse().setBody("late"));
        Activity activity = Robolectric.setupActivity(Activity.class);
        // The activity is already finishing when the request is sent. takeRequest waits until the
        // server has the request, and the twenty rounds of about 400 ms then give a callback time
        // to arrive, which must not happen.
        activity.finish();
        HttpUtil.get(activity, server.url("/x").toString(), callback);
        server.takeRequest();
        for (int i = 0; i < 20; i++) {
            ShadowLooper.idleMainLooper();
            Thread.sleep(20);
        }
        assertEquals(null, answer[0]);
    }

    @Test
    public void formPostAndMultipartPostCarryTheirFields() throws Exception {
        server.enqueue(new MockResponse().setBody("posted"));
        // Queued second, this 404 answers the multipart upload below and so reaches onFailure.
        server.enqueue(new MockResponse().setResponseCode(404).setBody("no"));
        Map<String, String> params = new LinkedHashMap<>();
        params.put("user_id", "7");
        params.put("nick", "小明");
        HttpUtil.post(null, server.url("/edit").toString(), params, callback);
        awaitAnswer();
        assertEquals("posted", answer[0]);
        RecordedRequest form = server.takeRequest();
        assertEquals("POST", form.getMethod());
        // The form body keeps map order and percent-encodes the non-ASCII value as its UTF-8
        // bytes.
        assertEquals("user_id=7&nick=%E5%B0%8F%E6%98%8E", form.getBody().readUtf8());

        File photo = File.createTempFile("head", ".jpg");
        Files.write(photo.toPath(), "JPEGDATA".getBytes("UTF-8"));
        // Cleared because awaitAnswer stops as soon as the slot holds anything.
        answer[0] = null;
        HttpUtil.postWithFiles(null, server.url("/upload").toString(), params,
                Collections.singletonMap("upfile", photo), callback);
        awaitAnswer();
        assertEquals("failure 404", answer[0]);
        RecordedRequest upload = server.takeRequest();
        // The file goes as a part named upfile that carries its own file name and bytes, and the
        // plain fields travel as parts of the same body.
        assertTrue(upload.getHeader("Content-Type").startsWith("multipart/form-data"));
        String body = upload.getBody().readUtf8();
        assertTrue(body, body.contains("name=\"upfile\"; filename=\"" + photo.getName() + "\""));
        assertTrue(body, body.contains("JPEGDATA"));
        assertTrue(body, body.contains("name=\"user_id\""));

        server.enqueue(new MockResponse().setBody("empty"));
        answer[0] = null;
        // A null params map still produces a POST.
        HttpUtil.post(null, server.url("/logout").toString(), null, callback);
        awaitAnswer();
        assertEquals("POST", server.takeRequest().getMethod());
    }
}
