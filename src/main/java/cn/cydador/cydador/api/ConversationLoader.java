/*
 * Runnable that loads all stored chat conversations and then marks the chat SDK app as
 * initialised, in that order.
 */
package cn.cydador.cydador.api;

import com.easemob.chat.EMChat;
import com.easemob.chat.EMChatManager;

/*package*/class ConversationLoader implements Runnable {

	@Override
	public final void run() {
		// 加载聊天列表
		EMChatManager.getInstance().loadAllConversations();
		EMChat.getInstance().setAppInited();
	}
}
