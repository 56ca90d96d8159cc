package cn.cydador.cydador;

import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Application;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.os.Looper;
import android.support.v4.view.ViewPager;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import cn.cydador.server.BackendStandIn;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;
import org.robolectric.annotation.GraphicsMode;

import java.io.File;
import java.io.FileOutputStream;
import java.time.Duration;
import java.util.ArrayList;
import java.util.List;

/**
 * The start, not a test (the default test run leaves it out): {@code mvn -B test -Dtest=AppStart}.
 * The backend stand-in runs; the manifest's Application has started, then its launcher activity
 * opens and each screen that follows, with the launcher's delay let pass. Each screen is printed
 * (activity and visible texts) and drawn to target/start/NN-Activity.png; a screen with pages is
 * drawn once per page.
 */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
@Config(qualifiers = "w360dp-h640dp-xhdpi")
public class AppStart {

	private final File dir = new File("target/start");
	/**
	 * Counts the screens drawn so far in the run and gives each file name its two-digit prefix.
	 */
	private int shots;

	@Test
	public void start() throws Exception {
		BackendStandIn server = BackendStandIn.start();
		dir.mkdirs();
		Application app = RuntimeEnvironment.getApplication();
		Intent intent = app.getPackageManager().getLaunchIntentForPackage(app.getPackageName());
		// The loop ends once a screen's wait passes with no further activity started.
		while (intent != null) {
			Activity activity = Robolectric.buildActivity(
					Class.forName(intent.getComponent().getClassName()).asSubclass(Activity.class), intent)
					.setup().get();
			show(activity);
			// Advances the looper clock by five seconds, so delays posted for up to that long run
			// before the next started intent is read.
			shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(5));
			intent = shadowOf(app).getNextStartedActivity();
		}
		server.stop();
	}

	private void show(Activity activity) throws Exception {
		View root = activity.getWindow().getDecorView();
		ViewPager pager = find(root, ViewPager.class);
		// One pass when there is no pager or the pager has no adapter; otherwise one pass per
		// adapter page.
		int pages = pager == null || pager.getAdapter() == null ? 1 : pager.getAdapter().getCount();
		for (int page = 0; page < pages; page++) {
			if (pager != null) {
				pager.setCurrentItem(page, false);
				// Lets the views of the page just selected be made and laid out before they are
				// read and drawn.
				shadowOf(Looper.getMainLooper()).idle();
			}
			List<String> texts = new ArrayList<>();
			collectTexts(root, texts);
			// Example: the third screen, page 2 of an activity named Home with two pages, gives
			// 03-Home-page2; a one-page screen drops the suffix.
			String name = String.format("%02d-%s%s", ++shots, activity.getClass().getSimpleName(),
					pages > 1 ? "-page" + (page + 1) : "");
			// The bitmap takes the decor view's laid-out size, which the configured screen sets.
			Bitmap bitmap = Bitmap.createBitmap(root.getWidth(), root.getHeight(), Bitmap.Config.ARGB_8888);
			root.draw(new Canvas(bitmap));
			File file = new File(dir, name + ".png");
			try (FileOutputStream out = new FileOutputStream(file)) {
				bitmap.compress(Bitmap.CompressFormat.PNG, 100, out);
			}
			System.out.println("[start] screen " + activity.getClass().getName()
					+ (pages > 1 ? " page " + (page + 1) + "/" + pages : "") + ": " + texts + " -> " + file);
		}
	}

	private static <T extends View> T find(View view, Class<T> type) {
		// Searches depth-first, the view itself before its children, so it returns the first match
		// in layout order, or null.
		if (type.isInstance(view)) {
			return type.cast(view);
		}
		if (view instanceof ViewGroup) {
			ViewGroup group = (ViewGroup) view;
			for (int i = 0; i < group.getChildCount(); i++) {
				T found = find(group.getChildAt(i), type);
				if (found != null) {
					return found;
				}
			}
		}
		return null;
	}

	private static void collectTexts(View view, List<String> texts) {
		// Only texts on screen count: isShown also needs each ancestor to be visible, and empty
		// texts are skipped.
		if (view instanceof TextView && view.isShown() && ((TextView) view).getText().length() > 0) {
			texts.add(((TextView) view).getText().toString());
		} else if (view instanceof ViewGroup) {
			ViewGroup group = (ViewGroup) view;
			for (int i = 0; i < group.getChildCount(); i++) {
				collectTexts(group.getChildAt(i), texts);
			}
		}
	}
}
