/*
 * Filters one incoming message before notifying. Silent messages and those from disabled users or
 * groups are dropped, and the rest get a notification and an alert.
 */
package cn.cydador.cydador.EMChat;

import cn.cydador.cydador.EMChat.applib.model.MessageNotifier;

import com.easemob.chat.EMChatManager;
import com.easemob.chat.EMMessage;
import com.easemob.util.EMLog;

import java.util.List;

final class BackgroundMessageNotifier extends MessageNotifier {
    final HxSdkHelper helper;

    BackgroundMessageNotifier(HxSdkHelper hxSdkHelper) {
        this.helper = hxSdkHelper;
    }

    @Override
    public final synchronized void handleBackgroundMessage(EMMessage message) {
        if (!EMChatManager.getInstance().isSlientMessage(message)) {
            String from;
            List<String> list;
            // One-to-one chats are filtered by sender against disabled users, and every other chat
            // type by recipient against disabled groups.
            if (message.getChatType() == EMMessage.ChatType.Chat) {
                from = message.getFrom();
                list = this.helper.contactProvider.getDisabledUsers();
            } else {
                from = message.getTo();
                list = this.helper.contactProvider.getDisabledGroups();
            }
            EMLog.d("DemoHXSDKHelper", "app is running in backgroud 1");
            // A null list means nothing is disabled. Example: a group message to g1, with disabled
            // groups [g1], skips both the notification and the alert.
            if (list == null || !list.contains(from)) {
                EMLog.d("DemoHXSDKHelper", "app is running in backgroud");
                // The flag passed on is true when HxSdkHelper tracks any pushed activity.
                if (this.helper.activities.isEmpty()) {
                    sendNotification(message, false);
                } else {
                    sendNotification(message, true);
                }
                EMLog.d("DemoHXSDKHelper", "app is running in backgroud c");
                playAlert(message);
            }
            EMLog.d("DemoHXSDKHelper", "app is running in backgroud d");
        }
    }
}
