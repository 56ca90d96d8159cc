/*
 * Handles a tap on a system-message row in the conversation header. It opens the message list for
 * that row's type, marks that type read, and then broadcasts the chat-message action tagged with
 * MessageFragment's class name.
 */
package cn.cydador.cydador.activity.message;

import android.content.Intent;
import android.view.View;

import cn.cydador.cydador.util.UnreadMessageUtil;

final class ConversationClickListener implements View.OnClickListener {

    final MessageFragment fragment;

    ConversationClickListener(MessageFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onClick(View v) {
        // The row's tag holds its type as a boxed int set by addConversationView; a row without a
        // tag would fail on unboxing.
        int type = (int) v.getTag();
        Intent intent = new Intent(fragment.getActivity(), SystemMessageActivity.class);
        intent.putExtra("messageType", type);
        fragment.startActivity(intent);

        UnreadMessageUtil.markConversationRead(type);
        Intent chatBroadCast = new Intent("action.emchat.message");
        chatBroadCast.putExtra("from", MessageFragment.class.getName());
        fragment.getActivity().sendBroadcast(chatBroadCast);
    }
}
