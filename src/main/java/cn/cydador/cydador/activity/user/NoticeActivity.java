/*
 * Settings screen with four on/off image switches for notification kinds, each backed by a boolean
 * flag. The flags start from string fields of BaseApplication.localUser, where "1" means on. Each
 * tap flips one flag, redraws all switches and posts the new value with the tapped view, so the
 * callback can restore a flag through updateSwitchState. onDestroy writes the flags back into
 * localUser as "1" or "0", so the edits last past this screen.
 */
package cn.cydador.cydador.activity.user;

import android.os.Bundle;
import android.util.Log;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import cn.cydador.cydador.R;
import cn.cydador.cydador.activity.base.BaseActivity;
import cn.cydador.cydador.activity.base.BaseApplication;

import com.cybevel.lib.util.HttpUtil;

import java.util.HashMap;
import java.util.Map;

/**
 * 用户中心-》提醒 页面
 */
public class NoticeActivity extends BaseActivity implements View.OnClickListener {

	ImageView letterSwitch;
	boolean letterEnabled;

	ImageView commentSwitch;
	boolean commentEnabled;

	ImageView traceSwitch;
	boolean traceEnabled;

	ImageView goldSwitch;
	boolean goldEnabled;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_notice);

		// The back button gets a separate NoticeClickListener, not this activity's onClick, which
		// handles only the four switches.
		findViewById(R.id.back_button).setOnClickListener(new NoticeClickListener(this));
		((TextView) findViewById(R.id.title_text)).setText("通用设置");
		letterSwitch = (ImageView) findViewById(R.id.letter_switch);
		commentSwitch = (ImageView) findViewById(R.id.comment_switch);
		traceSwitch = (ImageView) findViewById(R.id.trace_switch);
		goldSwitch = (ImageView) findViewById(R.id.gold_switch);
		letterSwitch.setOnClickListener(this);
		commentSwitch.setOnClickListener(this);
		traceSwitch.setOnClickListener(this);
		goldSwitch.setOnClickListener(this);

		// Each notify field must be non-null because equals is called on it; any value other than
		// "1" counts as off.
		commentEnabled = BaseApplication.localUser.commentNotify.equals("1");
		letterEnabled = BaseApplication.localUser.letterNotify.equals("1");
		traceEnabled = BaseApplication.localUser.traceNotify.equals("1");
		goldEnabled = BaseApplication.localUser.getGoldNotify.equals("1");
		refreshSwitches();
	}

	/**
	 * type picks the setting: 1 comment, 2 letter, 3 gold, 4 trace; value is 1 for on and 0 for
	 * off. switchView and the value sent go to the callback so that a failure can set that switch
	 * back.
	 */
	private void sendSetting(final int type, final int newValue, final View switchView) {
		Map<String, String> params = new HashMap<String, String>();
		params.put("user_id", BaseApplication.localUser.userId);
		// The ints are sent as decimal strings, e.g. type 3 with value 0 to turn gold off.
		params.put("type", type + "");
		params.put("value", newValue + "");
		// The callback gets the intended state as a boolean, so value 1 becomes true.
		HttpUtil.post(null, "https://www.app.example/?m=api&c=user&a=edit_notify", params, new NoticeCallback(this, switchView, newValue == 1));
	}

	// 将开关对应的提醒状态设为给定值
	static void updateSwitchState(NoticeActivity activity, View view, boolean enabled) {
		// Compares by reference against the four switch views; a view that matches none changes
		// nothing.
		if (view == activity.commentSwitch) {
			activity.commentEnabled = enabled;
		}
		if (view == activity.letterSwitch) {
			activity.letterEnabled = enabled;
		}
		if (view == activity.traceSwitch) {
			activity.traceEnabled = enabled;
		}
		if (view == activity.goldSwitch) {
			activity.goldEnabled = enabled;
		}
	}

	@Override
	public void onClick(View v) {
		switch (v.getId()) {
		case R.id.letter_switch:
			// The flag flips first, and the flipped value decides what is sent: on sends value 1
			// and off sends 0.
			letterEnabled = !letterEnabled;
			if (letterEnabled) {
				sendSetting(2, 1, v);
			} else {
				sendSetting(2, 0, v);
			}
			break;

		case R.id.comment_switch:
			Log.i("dev", commentEnabled + "");
			commentEnabled = !commentEnabled;
			Log.i("dev", commentEnabled + "");
			if (commentEnabled) {
				sendSetting(1, 1, v);
			} else {
				sendSetting(1, 0, v);
			}
			break;

		case R.id.trace_switch:
			traceEnabled = !traceEnabled;
			if (traceEnabled) {
				sendSetting(4, 1, v);
			} else {
				sendSetting(4, 0, v);
			}
			break;

		case R.id.gold_switch:
			goldEnabled = !goldEnabled;
			if (goldEnabled) {
				sendSetting(3, 1, v);
			} else {
				sendSetting(3, 0, v);
			}
			break;
		}
		// Runs after every click and redraws all four switches from the flags.
		refreshSwitches();
	}

	@Override
	protected void onDestroy() {
		// Copying runs after super.onDestroy and uses whatever the flags hold at that point,
		// including any set back by callbacks.
		super.onDestroy();
		if (commentEnabled) {
			BaseApplication.localUser.commentNotify = "1";
		} else {
			BaseApplication.localUser.commentNotify = "0";
		}
		if (traceEnabled) {
			BaseApplication.localUser.traceNotify = "1";
		} else {
			BaseApplication.localUser.traceNotify = "0";
		}
		if (letterEnabled) {
			BaseApplication.localUser.letterNotify = "1";
		} else {
			BaseApplication.localUser.letterNotify = "0";
		}
		if (goldEnabled) {
			BaseApplication.localUser.getGoldNotify = "1";
		} else {
			BaseApplication.localUser.getGoldNotify = "0";
		}
	}

	/**
	 * Only reads the flags; call it after changing any of them, since the images do not change by
	 * themselves.
	 */
	void refreshSwitches() {
		if (commentEnabled) {
			commentSwitch.setImageResource(R.drawable.switch_on);
		} else {
			commentSwitch.setImageResource(R.drawable.switch_off);
		}
		if (letterEnabled) {
			letterSwitch.setImageResource(R.drawable.switch_on);
		} else {
			letterSwitch.setImageResource(R.drawable.switch_off);
		}
		if (traceEnabled) {
			traceSwitch.setImageResource(R.drawable.switch_on);
		} else {
			traceSwitch.setImageResource(R.drawable.switch_off);
		}
		if (goldEnabled) {
			goldSwitch.setImageResource(R.drawable.switch_on);
		} else {
			goldSwitch.setImageResource(R.drawable.switch_off);
		}
	}

}
