// Stand-in for the Easemob chat SDK's EMChatOptions.
package com.easemob.chat;

public class EMChatOptions {

    /** The in-process chat service has no chat rooms, so there is nothing for this to govern. */
    public void allowChatroomOwnerLeave(boolean allow) {
    }
}
