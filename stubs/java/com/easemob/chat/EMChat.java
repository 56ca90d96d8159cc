// Stand-in for the Easemob chat SDK's EMChat: the chat service's switches. The service itself
// runs inside the app's process (see EMChatManager).
package com.easemob.chat;

import android.content.Context;

public class EMChat {

    private static final EMChat instance = new EMChat();

    private boolean debugMode;

    public static EMChat getInstance() {
        return instance;
    }

    /**
     * The service starts with the app's process: no account, conversation or listener is kept
     * from before.
     */
    public void init(Context context) {
        EMChatManager.getInstance().start();
    }

    public void setDebugMode(boolean debugMode) {
        this.debugMode = debugMode;
    }

    public boolean isDebugMode() {
        return debugMode;
    }

    /** Sessions live only in memory, so there is never a stored session to log in again with. */
    public void setAutoLogin(boolean autoLogin) {
    }

    public boolean isLoggedIn() {
        return EMChatManager.getInstance().getCurrentUser() != null;
    }

    /** The app is ready for events: the messages that came while its account was away are told now. */
    public void setAppInited() {
        EMChatManager.getInstance().tellOfflineMessages();
    }
}
