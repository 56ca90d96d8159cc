/*
 * Checks the guide login screen under Robolectric: it has three page dots, and moving the pager to
 * the last page changes the dots' backgrounds. Its login and register buttons each start their own
 * screen.
 */
package cn.cydador.cydador.activity.user;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.support.v4.view.ViewPager;

import cn.cydador.cydador.R;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowApplication;

@RunWith(RobolectricTestRunner.class)
public class GuideLoginActivityTest {

	@Test
	public void dotsFollowThePageAndTheButtonsOpenLoginAndRegister() {
		GuideLoginActivity activity = Robolectric.buildActivity(GuideLoginActivity.class).setup().get();
		ShadowApplication app = shadowOf(RuntimeEnvironment.getApplication());

		assertEquals(3, activity.dots.length);
		((ViewPager) activity.findViewById(R.id.view_pager)).setCurrentItem(2);
		// The current page's dot, 2, shows guide_d1; dot 0, no longer current, shows guide_d2.
		assertEquals(R.drawable.guide_d1, shadowOf(activity.dots[2].getBackground()).getCreatedFromResId());
		assertEquals(R.drawable.guide_d2, shadowOf(activity.dots[0].getBackground()).getCreatedFromResId());

		activity.findViewById(R.id.login_button).performClick();
		assertEquals(LoginActivity.class.getName(), app.getNextStartedActivity().getComponent().getClassName());
		activity.findViewById(R.id.register_button).performClick();
		assertEquals(RegisterActivity.class.getName(), app.getNextStartedActivity().getComponent().getClassName());
	}
}
