/*
 * Chat helper built on ChatSdkHelper that supplies the contact provider, notification provider and
 * background notifier, registers a ChatEventListener, and reacts to account removal and login
 * conflicts. Activities pushed and popped here make up the list that the notifier and listener
 * check for emptiness. On removal or conflict it either clears the user and restarts at the login
 * guide, or posts a dialog task to the current activity through its handler.
 */
package cn.cydador.cydador.EMChat;

import android.app.Activity;
import android.content.Intent;
import android.os.Handler;
import android.util.Log;

import cn.cydador.cydador.EMChat.applib.controller.ChatSdkHelper;
import cn.cydador.cydador.EMChat.applib.utils.ChatPreferences;
import cn.cydador.cydador.EMChat.applib.model.ContactProvider;
import cn.cydador.cydador.EMChat.applib.model.MessageNotifier;
import cn.cydador.cydador.EMChat.applib.model.NotificationInfoProvider;
import cn.cydador.cydador.activity.base.BaseActivity;
import cn.cydador.cydador.activity.base.BaseApplication;
import cn.cydador.cydador.activity.base.BaseFragmentActivity;
import cn.cydador.cydador.activity.user.GuideLoginActivity;
import cn.cydador.cydador.util.UserStore;

import com.easemob.EMEventListener;
import com.easemob.chat.EMChatManager;
import com.easemob.chat.EMChatOptions;

import java.util.ArrayList;
import java.util.List;

public final class HxSdkHelper extends ChatSdkHelper {
    /**
     * Tracked activities, with the most recent push at index 0.
     */
    List<Activity> activities = new ArrayList<>();
    protected EMEventListener eventListener = null;
    /**
     * Created with no looper argument, so it posts to the looper of the thread that constructs
     * this helper; the dialog tasks run there.
     */
    private Handler handler = new Handler();

    public final void pushActivity(Activity activity) {
        // Prevents duplicate entries. This matters because popActivity drops only one
        // occurrence of an activity.
        if (!this.activities.contains(activity)) {
            this.activities.add(0, activity);
        }
    }

    @Override
    protected final ContactProvider createContactProvider() {
        // The contact provider is built from the context alone, while the other two factories pass
        // this helper so their objects can read its context and activity list.
        return new DefaultContactProvider(this.context);
    }

    @Override
    protected final NotificationInfoProvider createNotificationProvider() {
        return new DefaultNotificationProvider(this);
    }

    @Override
    public final MessageNotifier createMessageNotifier() {
        return new BackgroundMessageNotifier(this);
    }

    @Override
    protected final void onConnected() {
        super.onConnected();
        // BaseApplication.localUser must be set by the time the connection comes up, since its
        // nickName is read here and logged.
        EMChatManager.getInstance().updateCurrentUserNick(BaseApplication.localUser.nickName);
        Log.i("zyj", "/h: HX connected. updateCurrentUserNick = " + BaseApplication.localUser.nickName);
    }

    @Override
    protected final void handleAccountRemoved() {
        BaseActivity activity;
        // With no tracked activity, or a top activity that is not one of the two base types, there
        // is nowhere to show a dialog. The user is cleared and login starts as a new task
        // that clears the existing task.
        if (BaseApplication.activityStackManager == null || BaseApplication.activityStackManager.isEmpty() || (!(BaseApplication.activityStackManager.currentActivity() instanceof BaseActivity) && !(BaseApplication.activityStackManager.currentActivity() instanceof BaseFragmentActivity))) {
            UserStore.clearUser();
            Intent intent = new Intent(this.context, GuideLoginActivity.class);
            intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
            intent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TASK);
            intent.putExtra("account_removed", true);
            this.context.startActivity(intent);
            return;
        }
        // Past the guard, the top activity is one of the two base types, so whichever cast runs
        // cannot fail. Posting moves the dialog onto the handler's thread.
        Activity current = BaseApplication.activityStackManager.currentActivity();
        if (BaseApplication.activityStackManager.currentActivity() instanceof BaseActivity) {
            activity = (BaseActivity) current;
            this.handler.post(new AccountRemovedActivityTask(this, activity));
            return;
        }
        BaseFragmentActivity fragmentActivity = (BaseFragmentActivity) current;
        this.handler.post(new AccountRemovedFragmentActivityTask(this, fragmentActivity));
    }

    @Override
    public final ContactProvider getContactProvider() {
        return this.contactProvider;
    }

    @Override
    protected final void initChatOptions() {
        super.initChatOptions();
        EMChatOptions chatOptions = EMChatManager.getInstance().getChatOptions();
        // Preferences are initialised before they are read, and the chatroom-owner-leave option
        // defaults to true when the key is unset.
        ChatPreferences.init();
        chatOptions.allowChatroomOwnerLeave(ChatPreferences.preferences.getBoolean(ChatPreferences.keyAllowChatroomOwnerLeave, true));
    }

    @Override
    protected final void handleConflict() {
        BaseActivity activity;
        // This is the same guard as account removal, but the login guide receives a conflict extra
        // instead of account_removed.
        if (BaseApplication.activityStackManager == null || BaseApplication.activityStackManager.isEmpty() || (!(BaseApplication.activityStackManager.currentActivity() instanceof BaseActivity) && !(BaseApplication.activityStackManager.currentActivity() instanceof BaseFragmentActivity))) {
            UserStore.clearUser();
            Intent intent = new Intent(this.context, GuideLoginActivity.class);
            intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
            intent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TASK);
            intent.putExtra("conflict", true);
            this.context.startActivity(intent);
            return;
        }
        Activity current = BaseApplication.activityStackManager.currentActivity();
        // A BaseActivity gets the activity task; otherwise the guard leaves only
        // BaseFragmentActivity.
        if (BaseApplication.activityStackManager.currentActivity() instanceof BaseActivity) {
            activity = (BaseActivity) current;
            this.handler.post(new ConflictActivityTask(this, activity));
            return;
        }
        BaseFragmentActivity fragmentActivity = (BaseFragmentActivity) current;
        this.handler.post(new ConflictFragmentActivityTask(this, fragmentActivity));
    }

    @Override
    protected final void initEventListener() {
        super.initEventListener();
        // The superclass setup runs first. The listener is then kept in the field and registered
        // with the chat manager.
        this.eventListener = new ChatEventListener(this);
        EMChatManager.getInstance().registerEventListener(this.eventListener);
    }

    public final void popActivity(Activity activity) {
        // Removes the first matching entry; popping an activity that was never pushed leaves the
        // list unchanged.
        this.activities.remove(activity);
    }
}
