// Stand-in for the Easemob chat SDK's EMEventListener: told of new messages and acks.
package com.easemob;

public interface EMEventListener {

    void onEvent(EMNotifierEvent event);
}
