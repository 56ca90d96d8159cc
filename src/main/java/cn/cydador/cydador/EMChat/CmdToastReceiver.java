/*
 * ChatEventListener registers this receiver lazily for command messages. onReceive shows the toast
 * with the application context, reached through the listener's helper, rather than the context it
 * is passed.
 */
package cn.cydador.cydador.EMChat;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.widget.Toast;

/**
 * Shows the "cmd_value" text carried by the toast broadcast.
 */
final class CmdToastReceiver extends BroadcastReceiver {
    final ChatEventListener listener;

    CmdToastReceiver(ChatEventListener chatEventListener) {
        this.listener = chatEventListener;
    }

    @Override
    public final void onReceive(Context context, Intent intent) {
        Toast.makeText(this.listener.helper.context, intent.getStringExtra("cmd_value"), Toast.LENGTH_SHORT).show();
    }
}
