package cn.cydador.cydador.EMChat.applib.model;

import android.app.NotificationManager;
import android.app.PendingIntent;
import android.content.Context;
import android.content.Intent;
import android.media.Ringtone;
import android.media.RingtoneManager;
import android.support.v4.app.NotificationCompat;

import com.easemob.chat.EMMessage;

import java.util.HashSet;
import java.util.List;
import java.util.Set;

/**
 * Raises the status bar notification for chat messages that arrive while their screen is not
 * open; the provider supplies the title, text, icon and the intent that a tap starts.
 */
public abstract class MessageNotifier {
    /**
     * All notifications share this id and request code, so a new one replaces the previous one
     * instead of stacking.
     */
    private static final int NOTIFY_ID = 341;

    protected Context context;
    protected NotificationInfoProvider provider;

    public void init(Context context, NotificationInfoProvider provider) {
        this.context = context;
        this.provider = provider;
    }

    public abstract void handleBackgroundMessage(EMMessage message);

    /**
     * One notification for a batch, naming the newest message and the counts.
     */
    public synchronized void handleBackgroundMessages(List<EMMessage> messages) {
        // A null or empty batch raises no notification and plays no sound.
        if (messages == null || messages.isEmpty()) {
            return;
        }
        // Senders are counted once each: for example, three messages from two users give 2 senders
        // and 3 messages.
        Set<String> senders = new HashSet<>();
        for (EMMessage message : messages) {
            senders.add(message.getFrom());
        }
        // The last message in the list supplies the title, icon and launch intent.
        EMMessage last = messages.get(messages.size() - 1);
        notify(last, senders.size(), messages.size());
        // Only the batch path plays the sound; sendNotification raises its notification without
        // calling playAlert.
        playAlert(last);
    }

    /**
     * The notification is raised whether or not a screen of the app is open.
     */
    protected void sendNotification(EMMessage message, boolean foreground) {
        // The foreground flag is not read, and a single message always counts as one message from
        // one sender.
        notify(message, 1, 1);
    }

    private void notify(EMMessage message, int fromUsersNum, int messageNum) {
        String title = provider.getTitle(message);
        if (title == null) {
            title = context.getApplicationInfo().loadLabel(context.getPackageManager()).toString();
        }
        String content = provider.getDisplayContent(message, fromUsersNum, messageNum);
        if (content == null) {
            // Example: 2 senders and 5 messages give "2个联系人发来5条消息"; a single message gives
            // "你有一条新消息".
            content = messageNum > 1 ? fromUsersNum + "个联系人发来" + messageNum + "条消息" : "你有一条新消息";
        }
        int icon = provider.getSmallIcon(message);
        if (icon == 0) {
            icon = context.getApplicationInfo().icon;
        }
        // With the fixed request code, FLAG_UPDATE_CURRENT makes the newest launch intent's extras
        // replace the extras of the earlier pending intent.
        PendingIntent pendingIntent = PendingIntent.getActivity(context, NOTIFY_ID,
                provider.getLaunchIntent(message), PendingIntent.FLAG_UPDATE_CURRENT | PendingIntent.FLAG_IMMUTABLE);
        NotificationCompat.Builder builder = new NotificationCompat.Builder(context)
                .setSmallIcon(icon)
                .setContentTitle(title)
                .setContentText(content)
                .setTicker(content)
                .setWhen(System.currentTimeMillis())
                .setAutoCancel(true)
                .setContentIntent(pendingIntent);
        NotificationManager manager = (NotificationManager) context.getSystemService(Context.NOTIFICATION_SERVICE);
        manager.notify(NOTIFY_ID, builder.build());
    }

    /**
     * Plays the phone's notification sound, if it has one.
     */
    protected void playAlert(EMMessage message) {
        Ringtone ringtone = RingtoneManager.getRingtone(context, RingtoneManager.getDefaultUri(RingtoneManager.TYPE_NOTIFICATION));
        if (ringtone != null) {
            ringtone.play();
        }
    }
}
