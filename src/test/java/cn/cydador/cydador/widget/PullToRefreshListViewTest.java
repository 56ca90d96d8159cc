/*
 * Feeds a down, a 50 px downward move and an up straight into a PullToRefreshListView that has no
 * adapter. The view must handle them without throwing and still report no items.
 */
package cn.cydador.cydador.widget;

import static org.junit.Assert.assertEquals;

import android.app.Application;
import android.os.SystemClock;
import android.view.MotionEvent;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;

@RunWith(RobolectricTestRunner.class)
@Config(application = Application.class)
public class PullToRefreshListViewTest {

    /** A drag before any adapter is set is taken like one over an empty list. */
    @Test
    public void aDragBeforeAnAdapterIsSet() {
        PullToRefreshListView list = new PullToRefreshListView(RuntimeEnvironment.getApplication());
        long time = SystemClock.uptimeMillis();
        list.onTouchEvent(MotionEvent.obtain(time, time, MotionEvent.ACTION_DOWN, 10, 10, 0));
        // Moving from y 10 to y 60 is a downward pull of 50 px, the gesture that pull-to-refresh
        // reacts to.
        list.onTouchEvent(MotionEvent.obtain(time, time + 20, MotionEvent.ACTION_MOVE, 10, 60, 0));
        list.onTouchEvent(MotionEvent.obtain(time, time + 40, MotionEvent.ACTION_UP, 10, 60, 0));
        assertEquals(0, list.getCount());
    }
}
