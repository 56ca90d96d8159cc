/*
 * Checks two behaviours of the base activities. An edge swipe on LibBaseActivity finishes it
 * unless its swipeBackLayout gesture is turned off. LibBaseWebActivity shows script alerts as
 * dialogs and calls initListeners after each finished page. WebScreen assigns webView before
 * calling setupWebView, and the test then takes that view's clients from its Robolectric shadow
 * and calls them directly.
 */
package com.cybevel.lib.base;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.AlertDialog;
import android.os.Bundle;
import android.os.SystemClock;
import android.view.MotionEvent;
import android.view.View;
import android.webkit.JsResult;
import android.webkit.WebView;
import android.widget.EditText;
import android.widget.TextView;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowDialog;

@RunWith(RobolectricTestRunner.class)
@Config(application = android.app.Application.class)
public class LibBaseActivityTest {

    public static class Screen extends LibBaseActivity {
        @Override
        public void onCreate(Bundle savedInstanceState) {
            super.onCreate(savedInstanceState);
            EditText edit = new EditText(this);
            setContentView(edit);
        }
    }

    public static class WebScreen extends LibBaseWebActivity {
        /**
         * Counts initListeners calls, one per finished page.
         */
        int listenersSet;

        @Override
        public void onCreate(Bundle savedInstanceState) {
            super.onCreate(savedInstanceState);
            webView = new WebView(this);
            setContentView(webView);
            setupWebView();
        }

        @Override
        public void initListeners() {
            listenersSet++;
        }
    }

    /**
     * Sends one down, two moves and one up at a fixed height of 100, 50 ms apart, moving from
     * fromX to toX through their midpoint.
     */
    private static void swipe(View view, float fromX, float toX) {
        long t = SystemClock.uptimeMillis();
        view.dispatchTouchEvent(MotionEvent.obtain(t, t, MotionEvent.ACTION_DOWN, fromX, 100, 0));
        view.dispatchTouchEvent(MotionEvent.obtain(t, t + 50, MotionEvent.ACTION_MOVE, (fromX + toX) / 2, 100, 0));
        view.dispatchTouchEvent(MotionEvent.obtain(t, t + 100, MotionEvent.ACTION_MOVE, toX, 100, 0));
        view.dispatchTouchEvent(MotionEvent.obtain(t, t + 150, MotionEvent.ACTION_UP, toX, 100, 0));
    }

    @Test
    public void swipeFromTheLeftEdgeClosesTheScreenUnlessTheGestureIsOff() {
        Screen screen = Robolectric.setupActivity(Screen.class);
        View decor = screen.getWindow().getDecorView();
        // Neither a 10-pixel swipe from x 300 nor a 55-pixel swipe from the edge at x 5 finishes
        // the screen; only the 245-pixel swipe from 5 to 250 does.
        swipe(decor, 300, 310);
        swipe(decor, 5, 60);
        assertFalse(screen.isFinishing());
        swipe(decor, 5, 250);
        assertTrue(screen.isFinishing());

        Screen locked = Robolectric.setupActivity(Screen.class);
        // With the gesture off, the same long edge swipe leaves the screen running.
        locked.swipeBackLayout.setEnableGesture(false);
        swipe(locked.getWindow().getDecorView(), 5, 250);
        assertFalse(locked.isFinishing());
    }

    @Test
    public void webScreenShowsScriptAlertsAndSetsListenersAfterEachPage() {
        WebScreen screen = Robolectric.setupActivity(WebScreen.class);
        final boolean[] confirmed = new boolean[1];
        // confirmed turns true once this JsResult is completed.
        JsResult result = new JsResult(new JsResult.ResultReceiver() {
            @Override
            public void onJsResultComplete(JsResult r) {
                confirmed[0] = true;
            }
        }) {
        };
        // onJsAlert returns true, shows an AlertDialog with the page's message, and has already
        // completed the result by the time it returns.
        assertTrue(shadowOf(screen.webView).getWebChromeClient().onJsAlert(screen.webView, "http://a.example/", "已保存", result));
        AlertDialog dialog = (AlertDialog) ShadowDialog.getLatestDialog();
        assertTrue(dialog.isShowing());
        assertTrue(confirmed[0]);
        assertEquals("已保存", ((TextView) dialog.findViewById(android.R.id.message)).getText().toString());

        // Two finished pages must give exactly two initListeners calls.
        shadowOf(screen.webView).getWebViewClient().onPageFinished(screen.webView, "http://a.example/");
        shadowOf(screen.webView).getWebViewClient().onPageFinished(screen.webView, "http://a.example/2");
        assertEquals(2, screen.listenersSet);
    }
}
