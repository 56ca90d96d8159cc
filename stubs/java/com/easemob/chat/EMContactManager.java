// Stand-in for the Easemob chat SDK's EMContactManager: the current account's blacklist, which
// the in-process chat service (EMChatManager) checks on every message sent.
package com.easemob.chat;

import android.text.TextUtils;

import com.easemob.exceptions.EaseMobException;

public class EMContactManager {

    private static final EMContactManager instance = new EMContactManager();

    public static EMContactManager getInstance() {
        return instance;
    }

    /** Refuses the user's messages; both: the current account's messages to the user too. */
    public void addUserToBlackList(String username, boolean both) throws EaseMobException {
        EMChatManager manager = EMChatManager.getInstance();
        synchronized (manager) {
            EMChatManager.Account account = manager.currentAccount();
            if (TextUtils.isEmpty(username)) {
                throw new EaseMobException("用户名为空");
            }
            account.blacklist.put(username, both);
        }
    }

    public void deleteUserFromBlackList(String username) throws EaseMobException {
        EMChatManager manager = EMChatManager.getInstance();
        synchronized (manager) {
            manager.currentAccount().blacklist.remove(username);
        }
    }
}
