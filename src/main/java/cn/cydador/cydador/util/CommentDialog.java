package cn.cydador.cydador.util;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.DialogInterface;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.text.TextUtils;
import android.widget.EditText;

import cn.cydador.cydador.R;

/**
 * 评论输入框
 *
 * Asks for a comment on the row at position; a text that is not blank goes to the callback as a
 * Message whose obj is the text and whose data holds "position".
 */
public final class CommentDialog {

	public static void showCommentDialog(Activity activity, final Handler.Callback callback, final int position) {
		final EditText input = new EditText(activity);
		input.setHint(R.string.detail_comment_tip);
		new AlertDialog.Builder(activity).setTitle(R.string.comment).setView(input)
				.setNegativeButton(R.string.cancel, null)
				.setPositiveButton(R.string.btn_send, new DialogInterface.OnClickListener() {
					@Override
					public void onClick(DialogInterface dialog, int which) {
						String content = input.getText().toString();
						if (!TextUtils.isEmpty(content.trim())) {
							Message msg = Message.obtain();
							msg.obj = content;
							Bundle data = new Bundle();
							data.putInt("position", position);
							msg.setData(data);
							callback.handleMessage(msg);
						}
					}
				}).show();
	}
}
