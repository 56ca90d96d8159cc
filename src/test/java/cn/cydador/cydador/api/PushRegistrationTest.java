/*
 * Checks that the app's start stores a push registration id and that PushIdThread copies that
 * stored id into a request's push_id param.
 */
package cn.cydador.cydador.api;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.content.Context;
import android.os.Handler;
import android.os.Looper;

import cn.cydador.cydador.bean.HttpEntity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.util.HashMap;

@RunWith(RobolectricTestRunner.class)
public class PushRegistrationTest {

    /** The app's start registers for push; its receiver keeps the id that a login then sends. */
    @Test
    public void startStoresTheRegistrationIdThatLoginSends() {
        Application app = RuntimeEnvironment.getApplication();
        // Runs the main looper's queued work so the push receiver can store the id before it is
        // read.
        shadowOf(Looper.getMainLooper()).idle();
        String stored = app.getSharedPreferences("JPush", Context.MODE_PRIVATE).getString("JPushId", "");
        assertFalse(stored.isEmpty());

        HttpEntity entity = new HttpEntity();
        entity.params = new HashMap<>();
        // run() executes on the test thread rather than a new one, so the param is already set
        // when it returns.
        new PushIdThread(app, entity, new Handler(Looper.getMainLooper()), 2).run();
        assertEquals(stored, entity.params.get("push_id"));
    }
}
