// Stand-in for the Easemob chat SDK's CmdMessageBody: a command message's action, which the
// receiver is told of but does not show as a chat line.
package com.easemob.chat;

public class CmdMessageBody extends MessageBody {

    public String action;

    public CmdMessageBody(String action) {
        this.action = action;
    }
}
