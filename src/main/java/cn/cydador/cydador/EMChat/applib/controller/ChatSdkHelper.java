package cn.cydador.cydador.EMChat.applib.controller;

import android.content.Context;

import cn.cydador.cydador.EMChat.applib.model.ContactProvider;
import cn.cydador.cydador.EMChat.applib.model.MessageNotifier;
import cn.cydador.cydador.EMChat.applib.model.NotificationInfoProvider;

import com.easemob.chat.EMChat;
import com.easemob.chat.EMChatManager;

/**
 * Base of the app's chat SDK helper: init builds the providers and the notifier from the
 * subclass's factories, then sets the chat options, the event listener and the connection listener
 * (onConnected, handleConflict, handleAccountRemoved). The last helper made
 * is the one getInstance returns.
 */
public abstract class ChatSdkHelper {
    private static ChatSdkHelper instance;

    public Context context;
    public ContactProvider contactProvider;
    protected MessageNotifier notifier;

    protected ChatSdkHelper() {
        // Each new subclass instance replaces the previous one. getInstance returns null until one
        // has been constructed.
        instance = this;
    }

    public static ChatSdkHelper getInstance() {
        return instance;
    }

    public void init(Context context) {
        this.context = context;
        EMChat.getInstance().init(context);
        this.contactProvider = createContactProvider();
        this.notifier = createMessageNotifier();
        // createMessageNotifier runs before init gives the notifier its context and provider, so
        // the factory must not rely on either.
        this.notifier.init(context, createNotificationProvider());
        initChatOptions();
        initEventListener();
        // Each call to init adds one more connection listener, so every call after the first adds
        // another listener for the same events.
        EMChatManager.getInstance().addConnectionListener(new ChatConnectionListener(this));
    }

    protected abstract ContactProvider createContactProvider();

    protected abstract NotificationInfoProvider createNotificationProvider();

    protected abstract MessageNotifier createMessageNotifier();

    public ContactProvider getContactProvider() {
        return this.contactProvider;
    }

    public MessageNotifier getNotifier() {
        return this.notifier;
    }

    /**
     * The IM name of the signed-in chat user.
     */
    public String getHXId() {
        return EMChatManager.getInstance().getCurrentUser();
    }

    protected void initChatOptions() {
    }

    protected void initEventListener() {
    }

    protected void onConnected() {
    }

    protected void handleAccountRemoved() {
    }

    protected void handleConflict() {
    }
}
