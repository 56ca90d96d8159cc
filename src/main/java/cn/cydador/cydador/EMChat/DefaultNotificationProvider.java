/*
 * Supplies notification details to the message notifier. Title, icon and display content come back
 * as null or zero, and only getLaunchIntent builds anything, choosing the intent's target from the
 * activity stack and the login state.
 */
package cn.cydador.cydador.EMChat;

import android.content.Intent;
import android.util.Log;

import cn.cydador.cydador.EMChat.applib.model.NotificationInfoProvider;
import cn.cydador.cydador.activity.base.BaseApplication;
import cn.cydador.cydador.activity.home.HomeActivity;

import com.easemob.chat.EMMessage;

final class DefaultNotificationProvider implements NotificationInfoProvider {
    final HxSdkHelper helper;

    DefaultNotificationProvider(HxSdkHelper hxSdkHelper) {
        this.helper = hxSdkHelper;
    }

    @Override
    public final String getTitle(EMMessage message) {
        return null;
    }

    @Override
    public final int getSmallIcon(EMMessage message) {
        return 0;
    }

    @Override
    public final String getDisplayContent(EMMessage message, int fromUsersNum, int messageNum) {
        return null;
    }

    @Override
    public final Intent getLaunchIntent(EMMessage message) {
        Intent intent;
        Log.i("DemoHXSDKHelper", "getLaunchIntent");
        // The static flag is raised on every call, before the branch, whichever intent is
        // returned.
        HomeActivity.pendingTabSwitch = true;
        // With no stack manager, or an empty stack, the app's own launch intent is used and
        // started as a new task.
        if (BaseApplication.activityStackManager == null || BaseApplication.activityStackManager.isEmpty()) {
            intent = this.helper.context.getPackageManager().getLaunchIntentForPackage(this.helper.context.getPackageName());
            intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        } else {
            // Without a logged-in local user the intent reopens the class of the current top
            // activity; with one it opens HomeActivity.
            if (BaseApplication.localUser == null) {
                Class cls = BaseApplication.activityStackManager.currentActivity().getClass();
                intent = new Intent(this.helper.context, cls);
            } else {
                intent = new Intent(this.helper.context, HomeActivity.class);
            }
            // New task, clear top and reorder to front, so an
            // existing instance is reused rather than stacked.
            intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
            intent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
            intent.addFlags(Intent.FLAG_ACTIVITY_REORDER_TO_FRONT);
        }
        return intent;
    }
}
