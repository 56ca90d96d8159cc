package cn.cydador.cydador.EMChat.applib.model;

import android.content.Intent;

import com.easemob.chat.EMMessage;

/**
 * What a chat notification shows and opens; null or 0 leaves the notifier's default.
 */
public interface NotificationInfoProvider {
    String getTitle(EMMessage message);

    int getSmallIcon(EMMessage message);

    /**
     * fromUsersNum and messageNum are both 1 for a single message, and carry the batch counts
     * otherwise.
     */
    String getDisplayContent(EMMessage message, int fromUsersNum, int messageNum);

    Intent getLaunchIntent(EMMessage message);
}
