/*
 * Logs a local user in to chat, broadcasts a push notification carrying shop data, and checks that
 * it lands as one unread text message in a fixed shop-visits conversation.
 */
package cn.cydador.cydador.push;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.content.Intent;
import android.os.Looper;

import cn.cydador.cydador.activity.base.BaseApplication;
import cn.cydador.cydador.bean.User;
import cn.jpush.android.api.JPushInterface;

import com.easemob.EMCallBack;
import com.easemob.chat.EMChatManager;
import com.easemob.chat.EMConversation;
import com.easemob.chat.TextMessageBody;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

@RunWith(RobolectricTestRunner.class)
public class MyReceiverTest {

    /** A pushed notice becomes an unread message of the shop-visits conversation. */
    @Test
    public void pushedNoticeIsSavedAsUnreadChatMessage() {
        Application app = RuntimeEnvironment.getApplication();
        // The chat login below uses the same name as the local user set here.
        BaseApplication.localUser = new User();
        BaseApplication.localUser.IMUserName = "cy1";
        // The callback does nothing, and the test does not wait for the login to finish.
        EMChatManager.getInstance().login("cy1", "secret", new EMCallBack() {
            public void onSuccess() {
            }

            public void onError(int code, String message) {
            }

            public void onProgress(int progress, String status) {
            }
        });

        // setPackage limits the broadcast to this app's own receivers.
        Intent intent = new Intent(JPushInterface.ACTION_NOTIFICATION_RECEIVED).setPackage(app.getPackageName());
        // The extra is a JSON object string; its shop_title is the text expected in the saved
        // message.
        intent.putExtra(JPushInterface.EXTRA_EXTRA, "{\"shop_title\":\"新店开张\",\"shop_id\":\"7\",\"nick_name\":\"小明\"}");
        app.sendBroadcast(intent);
        // Idling the main looper delivers the broadcast before the conversation is read.
        shadowOf(Looper.getMainLooper()).idle();

        EMConversation conversation = EMChatManager.getInstance().getConversation("cydador_attention_shop_go");
        // Exactly one unread message means the notice was stored once.
        assertEquals(1, conversation.getUnreadMsgCount());
        assertEquals("新店开张", ((TextMessageBody) conversation.getLastMessage().getBody()).getMessage());
    }
}
