/*
 * Tests HttpUtil against a BackendStandIn server that is started before each test and stopped
 * after it. The call helper turns every reply into a JSONObject. It first checks that a payment
 * call with a stale token is refused, then uploads a temporary file and fetches the returned
 * address to compare the bytes.
 */
package cn.cydador.server;

import static org.junit.Assert.assertEquals;

import com.cybevel.lib.util.HttpCallback;
import com.cybevel.lib.util.HttpUtil;

import org.json.JSONObject;
import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowLooper;

import java.util.HashMap;
import java.util.Map;

@RunWith(RobolectricTestRunner.class)
@Config(application = android.app.Application.class)
public class BackendStandInTest {

    private BackendStandIn server;

    @Before
    public void start() throws Exception {
        server = BackendStandIn.start();
    }

    @After
    public void stop() throws Exception {
        server.stop();
    }

    /**
     * While this is non-null, call sends a multipart upload with the file as the "upfile" part,
     * whatever its post flag says, so the test must set it back to null before any plain call.
     */
    private java.io.File file;

    /**
     * params alternate key and value, so an odd count throws when params[i + 1] is read. A failure
     * becomes {"failure":code}, and a body that does not start with a brace is wrapped as {"text":
     * body}.
     */
    private JSONObject call(boolean post, String url, String... params) throws Exception {
        final String[] answer = new String[1];
        HttpCallback callback = new HttpCallback() {
            @Override
            public void onSuccess(String response) {
                answer[0] = response;
            }

            @Override
            public void onFailure(int code, String message) {
                answer[0] = "{\"failure\":" + code + "}";
            }
        };
        Map<String, String> map = new HashMap<>();
        for (int i = 0; i < params.length; i += 2) {
            map.put(params[i], params[i + 1]);
        }
        if (file != null) {
            HttpUtil.postWithFiles(null, url, map, java.util.Collections.singletonMap("upfile", file), callback);
        } else if (post) {
            HttpUtil.post(null, url, map, callback);
        } else {
            HttpUtil.getWithParams(null, url, map, callback);
        }
        // Polls at most 500 times with 20 ms sleeps, about 10 seconds. If no answer arrives,
        // answer[0] stays null and startsWith then throws.
        for (int i = 0; i < 500 && answer[0] == null; i++) {
            ShadowLooper.idleMainLooper();
            Thread.sleep(20);
        }
        return answer[0].startsWith("{") ? new JSONObject(answer[0]) : new JSONObject().put("text", answer[0]);
    }

    @Test
    public void refusesAStaleTokenOverHttpsAndServesUploadsBack() throws Exception {
        assertEquals(400, call(false, "https://www.shop.example/?m=api&c=personal&a=payorder",
                "user_id", "1", "auth_token", "stale").getInt("RESPONSE_STATUS"));

        file = java.io.File.createTempFile("photo", ".jpg");
        java.nio.file.Files.write(file.toPath(), "photo bytes".getBytes());
        String url = call(true, "http://www.server.example/?m=api&c=api&a=uploads").getString("RESPONSE_INFO");
        // Cleared so that the next call is a plain GET of the uploaded address rather than another
        // upload.
        file = null;
        assertEquals("photo bytes", call(false, url).getString("text"));
    }
}
