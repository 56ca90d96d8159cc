/*
 * Handles chat SDK events for HxSdkHelper. Single messages are saved locally first. New messages
 * then go to the background notifier and an app broadcast, offline batches go to the notifier when
 * no activity is tracked, command messages go to a toast broadcast, and delivery or read
 * acknowledgements are set on the message itself. The toast receiver is registered on the first
 * command and reused afterwards.
 */
package cn.cydador.cydador.EMChat;

import android.content.BroadcastReceiver;
import android.content.Intent;
import android.content.IntentFilter;
import android.util.Log;

import cn.cydador.cydador.R;
import cn.cydador.cydador.EMChat.activity.ChatActivity;
import cn.cydador.cydador.EMChat.applib.controller.ChatSdkHelper;
import cn.cydador.cydador.activity.base.BaseApplication;
import cn.cydador.cydador.activity.home.HomeActivity;
import cn.cydador.cydador.util.PreferenceUtil;

import com.easemob.EMEventListener;
import com.easemob.EMNotifierEvent;
import com.easemob.chat.CmdMessageBody;
import com.easemob.chat.EMChatManager;
import com.easemob.chat.EMMessage;
import com.easemob.util.EMLog;

import java.util.List;

final class ChatEventListener implements EMEventListener {
    /**
     * The null check keeps later commands from registering a second receiver on the helper's
     * context.
     */
    private BroadcastReceiver cmdReceiver = null;
    final HxSdkHelper helper;

    ChatEventListener(HxSdkHelper hxSdkHelper) {
        this.helper = hxSdkHelper;
    }

    @Override
    public final void onEvent(EMNotifierEvent event) {
        EMMessage message;
        boolean inChat;
        // Message events are saved locally before they are dispatched. For any other data, such as
        // an offline batch list, message stays null, so only single-message events below may use
        // it.
        if (event.getData() instanceof EMMessage) {
            message = (EMMessage) event.getData();
            EMChatManager.getInstance().saveMessage(message, true);
            Log.d("DemoHXSDKHelper", "receive the event : " + event.getEvent() + ",id : " + message.getMsgId());
        } else {
            message = null;
        }
        switch (event.getEvent()) {
            case EventNewMessage:
                // A notification goes out when neither a ChatActivity nor a HomeActivity is on the
                // stack, and also when the stored isBack preference, default false, is true.
                inChat = BaseApplication.activityStackManager.hasActivity(ChatActivity.class.getName());
                boolean inHome = BaseApplication.activityStackManager.hasActivity(HomeActivity.class.getName());
                boolean isBack = (Boolean) PreferenceUtil.getPreference(this.helper.context, "isBack", false);
                if (!(inChat || inHome)) {
                    ChatSdkHelper.getInstance().getNotifier().handleBackgroundMessage(message);
                }
                if (isBack) {
                    ChatSdkHelper.getInstance().getNotifier().handleBackgroundMessage(message);
                }
                Log.d("DemoHXSDKHelper", "receive sendBroadcast ");
                // This broadcast is sent for every new message, whether or not it was notified.
                this.helper.context.sendBroadcast(new Intent("action.emchat.message"));
                break;
            case EventOfflineMessage:
                // The event data here is the message list rather than a single message, and it is
                // notified only while HxSdkHelper tracks no activity.
                if (this.helper.activities.size() <= 0) {
                    ChatSdkHelper.getInstance().getNotifier().handleBackgroundMessages((List) event.getData());
                }
                break;
            case EventNewCMDMessage:
                EMLog.d("DemoHXSDKHelper", "收到透传消息");
                String action = ((CmdMessageBody) message.getBody()).action;
                EMLog.d("DemoHXSDKHelper", String.format("透传消息：action:%s,message:%s", action, message.toString()));
                // The toast text is the receive_the_passthrough string resource followed by the
                // command body's action.
                String text = this.helper.context.getString(R.string.receive_the_passthrough) + action;
                IntentFilter intentFilter = new IntentFilter("easemob.demo.cmd.toast");
                if (this.cmdReceiver == null) {
                    this.cmdReceiver = new CmdToastReceiver(this);
                    this.helper.context.registerReceiver(this.cmdReceiver, intentFilter);
                }
                // The receiver registered above shows this broadcast's cmd_value extra as a toast.
                Intent intent = new Intent("easemob.demo.cmd.toast");
                intent.putExtra("cmd_value", text);
                this.helper.context.sendBroadcast(intent, null);
                break;
            case EventDeliveryAck:
                // Acknowledgement events mark the locally saved message as delivered or read.
                message.setDelivered(true);
                break;
            case EventReadAck:
                message.setAcked(true);
                break;
            default:
                break;
        }
    }
}
