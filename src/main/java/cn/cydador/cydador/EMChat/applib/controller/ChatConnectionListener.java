package cn.cydador.cydador.EMChat.applib.controller;

import com.easemob.EMConnectionListener;
import com.easemob.EMError;

/**
 * Hands the chat service's connection events to the helper: connected, or disconnected because the
 * account logged in elsewhere or was removed.
 */
final class ChatConnectionListener implements EMConnectionListener {
    final ChatSdkHelper helper;

    ChatConnectionListener(ChatSdkHelper chatSdkHelper) {
        this.helper = chatSdkHelper;
    }

    @Override
    public final void onConnected() {
        this.helper.onConnected();
    }

    @Override
    public final void onDisconnected(int error) {
        // Disconnect codes other than a conflict or a removed user are dropped here; the helper
        // hears of only those two.
        if (error == EMError.CONNECTION_CONFLICT) {
            this.helper.handleConflict();
        } else if (error == EMError.USER_REMOVED) {
            this.helper.handleAccountRemoved();
        }
    }
}
