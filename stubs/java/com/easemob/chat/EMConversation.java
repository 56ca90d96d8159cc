// Stand-in for the Easemob chat SDK's EMConversation: the messages with one peer, oldest first.
package com.easemob.chat;

import java.util.ArrayList;
import java.util.List;

/**
 * Keeps the messages with one peer in an in-memory list, in the order they were added, and adds
 * the same message object only once.
 */
public class EMConversation {

    private final String userName;
    private final List<EMMessage> messages = new ArrayList<>();

    EMConversation(String userName) {
        this.userName = userName;
    }

    public String getUserName() {
        return userName;
    }

    /** Only one-to-one chats exist in the in-process service. */
    public boolean isGroup() {
        return false;
    }

    public synchronized List<EMMessage> getAllMessages() {
        return messages;
    }

    public synchronized EMMessage getLastMessage() {
        return messages.isEmpty() ? null : messages.get(messages.size() - 1);
    }

    /** A message fetched by its place has been read. */
    public synchronized EMMessage getMessage(int position) {
        EMMessage message = messages.get(position);
        message.setUnread(false);
        return message;
    }

    public synchronized void addMessage(EMMessage message) {
        if (!messages.contains(message)) {
            messages.add(message);
        }
    }

    public synchronized int getUnreadMsgCount() {
        int count = 0;
        for (EMMessage message : messages) {
            if (message.isUnread()) {
                count++;
            }
        }
        return count;
    }

    public synchronized void markAllMessagesAsRead() {
        for (EMMessage message : messages) {
            message.setUnread(false);
        }
    }

    synchronized EMMessage findSent(String msgId) {
        for (EMMessage message : messages) {
            if (message.direct == EMMessage.Direct.SEND && message.getMsgId().equals(msgId)) {
                return message;
            }
        }
        return null;
    }
}
