// Stand-in for the Easemob chat SDK's EMChatManager: a chat service inside the app's process.
// From EMChat.init on, it keeps in memory every account that has logged in (password, nick,
// blacklist, conversations by peer); a message sent to a peer lands in the peer's conversations
// at once, and the peer's listeners hear of it when the peer's app is next inited
// (EMChat.setAppInited). Messages from outside come in through the app's own push path
// (saveMessage). Connection listeners hear of each login, and of the server's side ending the
// session (loginElsewhere, removeAccount: only tests and tries call these). There is no network.
package com.easemob.chat;

import android.text.TextUtils;

import com.easemob.EMCallBack;
import com.easemob.EMConnectionListener;
import com.easemob.EMError;
import com.easemob.EMEventListener;
import com.easemob.EMNotifierEvent;
import com.easemob.exceptions.EaseMobException;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.Hashtable;
import java.util.List;
import java.util.Map;
import java.util.concurrent.CopyOnWriteArrayList;

public class EMChatManager {

    private static final int ERROR_INVALID_ACCOUNT = 1;
    private static final int ERROR_NOT_LOGGED_IN = 2;
    private static final int ERROR_BLOCKED = 3;

    private static final EMChatManager instance = new EMChatManager();

    /** One account of the service: what a device's local store and the server keep for it. */
    static final class Account {
        final String name;
        String password;
        String nick;
        /** Names whose messages this account refuses; true: its own messages to them are refused too. */
        final Map<String, Boolean> blacklist = new HashMap<>();
        final Hashtable<String, EMConversation> conversations = new Hashtable<>();
        /** Messages received while the account was away, not yet told to its listeners. */
        final List<EMMessage> offline = new ArrayList<>();

        Account(String name) {
            this.name = name;
        }

        EMConversation conversation(String peer) {
            EMConversation conversation = conversations.get(peer);
            if (conversation == null) {
                conversation = new EMConversation(peer);
                conversations.put(peer, conversation);
            }
            return conversation;
        }

        boolean refuses(String sender) {
            return blacklist.containsKey(sender);
        }
    }

    private final Map<String, Account> accounts = new HashMap<>();
    private Account current;
    private final List<EMEventListener> listeners = new CopyOnWriteArrayList<>();
    private final List<EMConnectionListener> connectionListeners = new CopyOnWriteArrayList<>();
    private final EMChatOptions options = new EMChatOptions();

    public static EMChatManager getInstance() {
        return instance;
    }

    synchronized void start() {
        accounts.clear();
        current = null;
        listeners.clear();
        connectionListeners.clear();
    }

    private Account account(String name) {
        Account account = accounts.get(name);
        if (account == null) {
            account = new Account(name);
            accounts.put(name, account);
        }
        return account;
    }

    synchronized Account currentAccount() throws EaseMobException {
        if (current == null) {
            throw new EaseMobException("未登录");
        }
        return current;
    }

    /** An account's first login sets its password; later logins must give the same one. */
    public void login(String name, String password, EMCallBack callback) {
        synchronized (this) {
            if (TextUtils.isEmpty(name) || TextUtils.isEmpty(password)) {
                name = null;
            } else {
                // An unknown name becomes an account here; the SDK fails such a login, since
                // accounts are made by registering.
                Account account = account(name);
                if (account.password == null) {
                    account.password = password;
                }
                if (account.password.equals(password)) {
                    current = account;
                } else {
                    name = null;
                }
            }
        }
        // Callbacks and listeners run on the caller's thread; the SDK calls them from a thread of
        // its own.
        if (name == null) {
            callback.onError(ERROR_INVALID_ACCOUNT, "用户名或密码错误");
        } else {
            for (EMConnectionListener listener : connectionListeners) {
                listener.onConnected();
            }
            callback.onSuccess();
        }
    }

    /** The server's side: the current account logs in on another device, which ends its session here. */
    public void loginElsewhere() {
        disconnect(EMError.CONNECTION_CONFLICT);
    }

    /** The server's side: the current account is removed, with its session here. */
    public void removeAccount() {
        disconnect(EMError.USER_REMOVED);
    }

    private void disconnect(int error) {
        synchronized (this) {
            if (current == null) {
                return;
            }
            if (error == EMError.USER_REMOVED) {
                accounts.remove(current.name);
            }
            current = null;
        }
        for (EMConnectionListener listener : connectionListeners) {
            listener.onDisconnected(error);
        }
    }

    public void logout(EMCallBack callback) {
        synchronized (this) {
            current = null;
        }
        callback.onSuccess();
    }

    public synchronized String getCurrentUser() {
        return current == null ? null : current.name;
    }

    public boolean updateCurrentUserNick(String nick) {
        synchronized (this) {
            if (current == null) {
                return false;
            }
            current.nick = nick;
            return true;
        }
    }

    public EMChatOptions getChatOptions() {
        return options;
    }

    public void registerEventListener(EMEventListener listener) {
        listeners.add(listener);
    }

    public void addConnectionListener(EMConnectionListener listener) {
        connectionListeners.add(listener);
    }

    private void tell(EMNotifierEvent.Event event, Object data) {
        EMNotifierEvent notifierEvent = new EMNotifierEvent(event, data);
        for (EMEventListener listener : listeners) {
            listener.onEvent(notifierEvent);
        }
    }

    void tellOfflineMessages() {
        List<EMMessage> messages;
        synchronized (this) {
            if (current == null || current.offline.isEmpty()) {
                return;
            }
            messages = new ArrayList<>(current.offline);
            current.offline.clear();
        }
        tell(EMNotifierEvent.Event.EventOfflineMessage, messages);
    }

    /** The conversation with a peer; logged out, an empty one that is kept nowhere. */
    public synchronized EMConversation getConversation(String peer) {
        return current == null ? new EMConversation(peer) : current.conversation(peer);
    }

    public synchronized Hashtable<String, EMConversation> getAllConversations() {
        return current == null ? new Hashtable<String, EMConversation>() : current.conversations;
    }

    /** Conversations are held in memory from the start, so there is nothing to load. */
    public void loadAllConversations() {
    }

    public synchronized boolean deleteConversation(String peer) {
        return current != null && current.conversations.remove(peer) != null;
    }

    /** Commands are not chat lines: they raise no notification. */
    public boolean isSlientMessage(EMMessage message) {
        return message.getType() == EMMessage.Type.CMD;
    }

    /**
     * Keeps a message in the current account's conversation with its peer; false for unread
     * marks it read. A received message new to the store is told to the listeners.
     */
    public void saveMessage(EMMessage message, boolean unread) {
        synchronized (this) {
            if (current == null) {
                return;
            }
            EMConversation conversation = current.conversation(message.peer());
            if (conversation.getAllMessages().contains(message)) {
                return;
            }
            if (!unread) {
                message.setUnread(false);
            }
            conversation.addMessage(message);
        }
        // Unlike the SDK, where saving only stores, a received message here also reaches the event
        // listeners.
        if (message.direct == EMMessage.Direct.RECEIVE) {
            tell(message.getType() == EMMessage.Type.CMD ? EMNotifierEvent.Event.EventNewCMDMessage
                    : EMNotifierEvent.Event.EventNewMessage, message);
        }
    }

    /**
     * Sends a message of the current account to its receipt: kept in the sender's conversation,
     * then put in the peer's, unless one of them has blacklisted the other that way. As with the
     * SDK, the message is in progress at once and the sending and its callback happen on a thread
     * of the service; the service being in the process, the call returns once that is done.
     */
    public void sendMessage(final EMMessage message, final EMCallBack callback) {
        synchronized (this) {
            message.status = EMMessage.Status.INPROGRESS;
        }
        Thread sender = new Thread(new Runnable() {
            @Override
            public void run() {
                send(message, callback);
            }
        });
        sender.start();
        try {
            sender.join();
        } catch (InterruptedException e) {
            Thread.currentThread().interrupt();
        }
    }

    private void send(EMMessage message, EMCallBack callback) {
        EMMessage copy = null;
        boolean toSelf = false;
        int error = 0;
        String errorText = null;
        synchronized (this) {
            if (current == null) {
                error = ERROR_NOT_LOGGED_IN;
                errorText = "未登录";
            } else if (TextUtils.isEmpty(message.getTo())) {
                error = ERROR_INVALID_ACCOUNT;
                errorText = "用户名为空";
            } else {
                message.setFrom(current.name);
                current.conversation(message.getTo()).addMessage(message);
                Account peer = account(message.getTo());
                if (peer.refuses(current.name) || Boolean.TRUE.equals(current.blacklist.get(peer.name))) {
                    error = ERROR_BLOCKED;
                    errorText = "消息被对方拒收";
                } else {
                    copy = message.received();
                    peer.conversation(current.name).addMessage(copy);
                    toSelf = peer == current;
                    if (!toSelf) {
                        peer.offline.add(copy);
                    }
                }
            }
            message.status = error == 0 ? EMMessage.Status.SUCCESS : EMMessage.Status.FAIL;
        }
        if (error != 0) {
            callback.onError(error, errorText);
        } else {
            callback.onSuccess();
            if (toSelf) {
                tell(EMNotifierEvent.Event.EventNewMessage, copy);
            }
            tell(EMNotifierEvent.Event.EventDeliveryAck, message);
        }
    }

    /** Tells the sender's copy of a message that the current account has read it. */
    public void ackMessageRead(String from, String msgId) throws EaseMobException {
        synchronized (this) {
            Account reader = currentAccount();
            Account sender = accounts.get(from);
            EMConversation conversation = sender == null ? null : sender.conversations.get(reader.name);
            EMMessage sent = conversation == null ? null : conversation.findSent(msgId);
            if (sent != null) {
                sent.isAcked = true;
            }
        }
    }
}
