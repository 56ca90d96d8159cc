package cn.cydador.cydador.activity.message;

import cn.cydador.cydador.bean.HttpEntity;
import cn.cydador.cydador.util.AppUtils;
import cn.cydador.cydador.util.JsonParser;

/**
 * Callback for the request from loadConversations for the users who shielded the local user. A
 * success response replaces AppUtils.shieldedUsers, and a failure is ignored.
 */
final class ShieldedUsersListener implements HttpEntity.HttpListener {
    final MessageFragment fragment;

    ShieldedUsersListener(MessageFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onSuccess(String responseTip) {
        // The whole list is replaced on each success; after a failure, the list from the last
        // successful reply stays in place.
        AppUtils.shieldedUsers = JsonParser.fromJsonArray(responseTip, String.class);
    }

    @Override
    public void onFailure(String responseTip) {

    }
}
