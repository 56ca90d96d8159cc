// Stand-in for the Easemob chat SDK's EMLog: logs only while EMChat's debug mode is on.
package com.easemob.util;

import android.util.Log;

import com.easemob.chat.EMChat;

public class EMLog {

    public static void d(String tag, String message) {
        if (EMChat.getInstance().isDebugMode()) {
            Log.d(tag, message);
        }
    }
}
