package cn.cydador.cydador.util;

import com.easemob.chat.EMChatManager;
import com.easemob.chat.EMConversation;
import com.easemob.chat.EMMessage;

import java.util.Collections;
import java.util.Comparator;
import java.util.List;

/**
 * The three system conversations (1: where followed people went, 2: comment notices, 3: coin
 * notices) and the unread counts of all conversations.
 */
public class UnreadMessageUtil {

	/**
	 * Conversation names by type; type 1 is the sender that AppUtils.buildChatMessage sets.
	 */
	private static final String[] CONVERSATION_NAMES = {"cydador_attention_shop_go",
			"cydador_comment_notify", "cydador_get_gold_notify"};

	public static String getConversationName(int type) {
		// type runs from 1 to 3. Any other value throws ArrayIndexOutOfBoundsException.
		return CONVERSATION_NAMES[type - 1];
	}

	/**
	 * A null userName gives false.
	 */
	public static boolean isSpecialConversation(String userName) {
		for (String name : CONVERSATION_NAMES) {
			if (name.equals(userName)) {
				return true;
			}
		}
		return false;
	}

	public static int getTotalUnreadCount() {
		int count = 0;
		// The total includes the system conversations as well as chats.
		for (EMConversation conversation : EMChatManager.getInstance().getAllConversations().values()) {
			count += conversation.getUnreadMsgCount();
		}
		return count;
	}

	public static void markConversationRead(int type) {
		EMChatManager.getInstance().getConversation(getConversationName(type)).markAllMessagesAsRead();
	}

	/**
	 * Newest first.
	 */
	public static void sortMessages(List<EMMessage> messages) {
		Collections.sort(messages, new Comparator<EMMessage>() {
			@Override
			public int compare(EMMessage lhs, EMMessage rhs) {
				// The swapped arguments give falling times, newest first.
				return Long.compare(rhs.getMsgTime(), lhs.getMsgTime());
			}
		});
	}
}
