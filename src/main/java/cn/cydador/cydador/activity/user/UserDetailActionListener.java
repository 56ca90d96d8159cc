/*
 * Routes clicks on the user detail header: the attention button toggles attention, while the info,
 * star, book and reply views open screens for this user with its id and, for the last three, its
 * nickname. The statistic view opens a chat only when the local user's likeCount reaches the
 * viewed user's chatValue; otherwise a dialog shows the required value.
 */
package cn.cydador.cydador.activity.user;

import android.app.AlertDialog;
import android.content.Intent;
import android.util.Log;
import android.view.View;

import cn.cydador.cydador.EMChat.activity.ChatActivity;
import cn.cydador.cydador.R;
import cn.cydador.cydador.activity.base.BaseApplication;

final class UserDetailActionListener implements View.OnClickListener{
	final UserDetailActivity activity;
	UserDetailActionListener(UserDetailActivity activity){
		this.activity=activity;
	}
	@Override
	public final void onClick(View v) {
		Intent intent;
		switch (v.getId()) {
		case R.id.attentionButton:
			UserDetailActivity.toggleAttention(activity);
			break;
		case R.id.infoLayout:
			intent = new Intent(activity, MyHonorsActivity.class);
			intent.putExtra("userId", activity.user.userId);
			activity.startActivity(intent);
			break;
		case R.id.statisticLayout:
			// Both values are numeric strings; with chatValue 10 and likeCount 8, 10 > 8 so the
			// dialog appears, while a likeCount of 10 opens the chat.
			int chatValue = Integer.valueOf(activity.user.chatValue);
			Log.i("HttpUtil chatValue ", "" + chatValue);
			Log.i("HttpUtil", "user chatValue "
					+ BaseApplication.localUser.likeCount);
			if (chatValue > Integer.valueOf(BaseApplication.localUser.likeCount)) {
				new AlertDialog.Builder(activity)
						.setMessage(
								activity.getResources().getString(
										R.string.chat_level_tow, chatValue))
						.setNegativeButton("确定", null).show();
			} else {
				intent = new Intent(activity, ChatActivity.class);
				// isBeShielded equal to 1 becomes the boolean isBlack extra, and the chat is keyed
				// by the IM user name rather than userId.
				intent.putExtra("isBlack", activity.user.isBeShielded == 1);
				intent.putExtra("userId", activity.user.IMUserName);
				activity.startActivity(intent);
			}
			break;
		case R.id.starLabel:
			intent = new Intent(activity, UserAttentionActivity.class);
			// Type 1 marks this entry apart from the book label, which opens the same screen with
			// type 2.
			intent.putExtra("type", 1);
			intent.putExtra("userId", activity.user.userId);
			intent.putExtra("userName", activity.user.nickName);
			activity.startActivity(intent);
			break;
		case R.id.bookLabel:
			intent = new Intent(activity, UserAttentionActivity.class);
			intent.putExtra("type", 2);
			intent.putExtra("userId", activity.user.userId);
			intent.putExtra("userName", activity.user.nickName);
			activity.startActivity(intent);
			break;
		case R.id.replyLabel:
			intent = new Intent(activity, DetailWentActivity.class);
			intent.putExtra("userId", activity.user.userId);
			intent.putExtra("userName", activity.user.nickName);
			activity.startActivity(intent);
			break;
		}	
	}
}
