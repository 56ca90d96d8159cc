/*
 * Screen where a user types a phone number to ask for a password-reset SMS. A text watcher built
 * around this activity is attached to the phone field, and checkInput reads the field into phone
 * and reports whether it is a non-empty mobile number. The send button posts phone as telephone
 * through UserApi.sendResetSms, with a listener that is given this activity.
 */
package cn.cydador.cydador.activity.user;

import android.os.Bundle;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import cn.cydador.cydador.R;
import cn.cydador.cydador.activity.base.BaseActivity;
import cn.cydador.cydador.api.UserApi;
import cn.cydador.cydador.bean.HttpEntity;

import com.cybevel.lib.util.ValidateUtil;

import java.util.HashMap;

/**
 * 用户中心 -》忘记密码
 * 
 */
public class ForgetPasswordActivity extends BaseActivity implements View.OnClickListener {

	EditText phoneInput;
	View sendButton;
	String phone;

	private TextWatcher phoneWatcher = new ForgetPasswordWatcher(this);

	// 读取输入的手机号，并判断其是否有效
	static boolean checkInput(ForgetPasswordActivity activity) {
		// Stores the text into phone as a side effect; the send button sends this field rather
		// than the live text, so the last checkInput call decides what is submitted.
		activity.phone = activity.phoneInput.getText().toString();
		return !TextUtils.isEmpty(activity.phone) && ValidateUtil.isMobile(activity.phone);
	}

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		className = "忘记密码";
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_forget_password);

		View backButton = findViewById(R.id.back_button);
		TextView titleText = (TextView) findViewById(R.id.title_text);
		phoneInput = (EditText) findViewById(R.id.phone_input);
		sendButton = findViewById(R.id.send_button);

		titleText.setText(R.string.forget_password);

		backButton.setOnClickListener(this);
		sendButton.setOnClickListener(this);
		phoneInput.addTextChangedListener(phoneWatcher);
	}

	@Override
	public void onClick(View v) {
		switch (v.getId()) {
		case R.id.back_button:
			finish();
			break;

		case R.id.send_button:
			HttpEntity entity = new HttpEntity();
			entity.who = this;
			entity.params = new HashMap<>();
			entity.params.put("telephone", phone);
			entity.httpListener = new ForgetPasswordCodeListener(this);

			UserApi.sendResetSms(this, entity);
			break;
		}
	}
}
