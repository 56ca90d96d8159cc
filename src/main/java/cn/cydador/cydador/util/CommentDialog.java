package cn.cydador.cydador.util;

import android.app.Activity;
import android.app.AlertDialog;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.text.TextUtils;
import android.widget.EditText;

/**
 * The comment input of a list row: the typed text goes to the callback as the message's obj,
 * with the row position under "position" in its data.
 */
public final class CommentDialog {

    /**
     * The typed text goes straight to the callback on the click. It is not sent through a Handler.
     */
    public static void showCommentDialog(Activity activity, Handler.Callback callback, int position) {
        EditText input = new EditText(activity);
        input.setHint("说点什么吧");
        new AlertDialog.Builder(activity).setView(input).setNegativeButton("取消", null)
                .setPositiveButton("发送", new CommentSendListener(input, callback, position)).show();
    }

    /**
     * Holds the input view and the row position until the send button is pressed.
     */
    static final class CommentSendListener implements android.content.DialogInterface.OnClickListener {
        final EditText input;
        final Handler.Callback callback;
        final int position;

        CommentSendListener(EditText input, Handler.Callback callback, int position) {
            this.input = input;
            this.callback = callback;
            this.position = position;
        }

        @Override
        public void onClick(android.content.DialogInterface dialog, int which) {
            String content = input.getText().toString().trim();
            // Empty or whitespace-only text sends nothing. The dialog still closes, as any
            // AlertDialog button does.
            if (!TextUtils.isEmpty(content)) {
                // The message comes from the shared pool and is passed straight to the callback.
                Message message = Message.obtain();
                message.obj = content;
                Bundle data = new Bundle();
                data.putInt("position", position);
                message.setData(data);
                callback.handleMessage(message);
            }
        }
    }
}
