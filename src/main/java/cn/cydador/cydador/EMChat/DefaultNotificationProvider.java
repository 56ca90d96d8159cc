package cn.cydador.cydador.EMChat;

import android.content.Intent;
import android.util.Log;

import cn.cydador.cydador.EMChat.applib.model.NotificationInfoProvider;
import cn.cydador.cydador.activity.base.BaseApplication;
import cn.cydador.cydador.activity.home.HomeActivity;

import com.easemob.chat.EMMessage;

/**
 * Supplies only the launch intent. Title, content and icon return null or 0.
 */
final class DefaultNotificationProvider implements NotificationInfoProvider {
    final HxSdkHelper helper;

    DefaultNotificationProvider(HxSdkHelper hxSdkHelper) {
        this.helper = hxSdkHelper;
    }

    @Override
    public final String getTitle(EMMessage eMMessage) {
        return null;
    }

    @Override
    public final int getSmallIcon(EMMessage eMMessage) {
        return 0;
    }

    @Override
    public final String getDisplayContent(EMMessage eMMessage, int i, int i2) {
        return null;
    }

    @Override
    public final Intent getLaunchIntent(EMMessage eMMessage) {
        Intent intent;
        Log.i("DemoHXSDKHelper", "getLaunchIntent");
        // Set on every tap, whichever intent is returned.
        HomeActivity.pendingTabSwitch = true;
        if (BaseApplication.activityStackManager == null || BaseApplication.activityStackManager.isEmpty()) {
            // With no tracked activity, the app is started from its launcher entry in a new task.
            intent = this.helper.context.getPackageManager().getLaunchIntentForPackage(this.helper.context.getPackageName());
            intent.addFlags(268435456);
        } else {
            // Without a logged-in user, the current screen is reopened instead of home.
            if (BaseApplication.localUser == null) {
                Class cls = BaseApplication.activityStackManager.currentActivity().getClass();
                intent = new Intent(this.helper.context, cls);
            } else {
                intent = new Intent(this.helper.context, HomeActivity.class);
            }
            // New task (268435456), clear top (67108864) and reorder to front (131072), so an
            // existing instance is reused rather than stacked.
            intent.addFlags(268435456);
            intent.addFlags(67108864);
            intent.addFlags(131072);
        }
        return intent;
    }
}
