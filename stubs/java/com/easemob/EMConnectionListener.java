// Stand-in for the Easemob chat SDK's EMConnectionListener: told when the chat service connects
// the current account, and when it disconnects it, with the reason (EMError).
package com.easemob;

public interface EMConnectionListener {

    void onConnected();

    void onDisconnected(int error);
}
