package cn.cydador.cydador.EMChat.applib.utils;

import android.content.Context;
import android.content.SharedPreferences;

import cn.cydador.cydador.EMChat.applib.controller.ChatSdkHelper;

/**
 * The chat settings, kept in their own preferences file; init needs the chat helper's context.
 */
public class ChatPreferences {
    public static final String keyAllowChatroomOwnerLeave = "allow_chatroom_owner_leave";
    public static SharedPreferences preferences;

    public static void init() {
        // Must run after a ChatSdkHelper has been constructed and initialized; before that,
        // getInstance or its context is null.
        preferences = ChatSdkHelper.getInstance().context.getSharedPreferences("chat_preferences", Context.MODE_PRIVATE);
    }
}
