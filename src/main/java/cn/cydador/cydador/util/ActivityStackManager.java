package cn.cydador.cydador.util;

import android.app.Activity;

import com.cybevel.lib.util.ActivityStack;

import java.util.ArrayList;

/**
 * The app's stack of open activities (newest on top), under the names its screens use.
 */
public class ActivityStackManager extends ActivityStack {

	/**
	 * Adds the activity on top of the stack.
	 */
	public final void addActivity(Activity activity) {
		push(activity);
	}

	public final void removeActivity(Activity activity) {
		remove(activity);
	}

	public final Activity currentActivity() {
		return top();
	}

	public final boolean hasActivity(String className) {
		return containsClass(className);
	}

	public final void finishAll() {
		// Loops over a copy, so the stack can change while activities finish without breaking the
		// loop.
		for (Activity activity : new ArrayList<>(activities)) {
			activity.finish();
		}
	}
}
