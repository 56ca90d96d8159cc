/*
 * Deletes a conversation when its swipe-menu item is clicked: the chat SDK drops the conversation
 * by user name, and then the row is removed from the adapter.
 */
package cn.cydador.cydador.activity.message;

import com.easemob.chat.EMChatManager;
import com.easemob.chat.EMConversation;
import com.cybevel.lib.widget.OnSwipeMenuItemClickListener;

final class ConversationMenuClickListener implements OnSwipeMenuItemClickListener {
    final MessageFragment fragment;

    ConversationMenuClickListener(MessageFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void menuItemClick(int position, int index) {
        // The conversation is read before the row is removed, so the user name belongs to the
        // swiped row.
        EMConversation conversation = fragment.adapter.getItem(position);
        EMChatManager.getInstance().deleteConversation(conversation.getUserName());
        fragment.adapter.remove(position);
    }
}
