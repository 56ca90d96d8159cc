/*
 * Checks the launcher's timed hand-off under Robolectric by advancing the main looper's clock by
 * hand. Nothing has opened after 2.9 seconds; after 3.1 seconds the guide login has opened and the
 * launcher is finishing. A second launcher left with back during its delay opens nothing even
 * after 3.1 seconds.
 */
package cn.cydador.cydador.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;

import cn.cydador.cydador.activity.user.GuideLoginActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowApplication;

import java.time.Duration;

@RunWith(RobolectricTestRunner.class)
public class LauncherActivityTest {

	@Test
	public void withNoStoredUserOpensTheGuideLoginAfterItsDelay() {
		LauncherActivity launcher = Robolectric.buildActivity(LauncherActivity.class).setup().get();
		ShadowApplication app = shadowOf(RuntimeEnvironment.getApplication());

		// 2900 ms in: the delay has not run out, so nothing has started.
		shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(2900));
		assertNull(app.getNextStartedActivity());

		// 200 ms more, 3100 in all: the delay is over 2.9 s and at most 3.1 s.
		shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(200));
		assertEquals(GuideLoginActivity.class.getName(), app.getNextStartedActivity().getComponent().getClassName());
		assertTrue(launcher.isFinishing());

		// left with back during the delay: nothing opens after it
		Robolectric.buildActivity(LauncherActivity.class).setup().get().onBackPressed();
		// A full 3100 ms after back was pressed, the pending start has been dropped.
		shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(3100));
		assertNull(app.getNextStartedActivity());
	}
}
