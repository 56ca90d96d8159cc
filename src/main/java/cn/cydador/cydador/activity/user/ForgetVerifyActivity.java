/*
 * Second reset step: the user enters the SMS code and a new password for the phone passed in the
 * launching intent's phone extra. A ForgetVerifyCountdownThread starts at creation, and the resend
 * button's listener is cleared at the same moment. One watcher serves both inputs, and checkInput
 * copies them into captcha and password. Submit sends those two fields with phone to
 * UserApi.resetPassword; resend posts phone to UserApi.sendResetSms. active is true from onCreate
 * until onDestroy and, like the handler field, is package-visible to helpers built with this
 * activity.
 */
package cn.cydador.cydador.activity.user;

import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;
import android.widget.Toast;

import cn.cydador.cydador.R;
import cn.cydador.cydador.activity.base.BaseActivity;
import cn.cydador.cydador.api.UserApi;
import cn.cydador.cydador.bean.HttpEntity;

import java.util.HashMap;

/**
 * 用户中心-》忘记密码 ，验证码发送页面
 * 
 * 
 */
public class ForgetVerifyActivity extends BaseActivity implements View.OnClickListener {
	private View backButton;
	TextView sendCodeButton;
	View submitButton;
	EditText captchaInput;
	EditText passwordInput;

	private String phone;
	String captcha;
	String password;

	/**
	 * Set before super.onCreate and cleared before super.onDestroy, so objects holding this
	 * activity see true for its whole life.
	 */
	boolean active;

	private TextWatcher captchaWatcher = new ForgetVerifyWatcher(this);
	ForgetVerifyHandler handler = new ForgetVerifyHandler(this);

	// 读取验证码和新密码，两者都不为空时可提交
	static boolean checkInput(ForgetVerifyActivity activity) {
		activity.captcha = activity.captchaInput.getText().toString();
		activity.password = activity.passwordInput.getText().toString();
		return !TextUtils.isEmpty(activity.captcha) && !TextUtils.isEmpty(activity.password);
	}

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		className = "忘记密码验证";
		active = true;
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_forget_verify);

		Intent data = getIntent();
		phone = data.getStringExtra("phone");

		backButton = findViewById(R.id.back_button);
		TextView titleText = (TextView) findViewById(R.id.title_text);
		captchaInput = (EditText) findViewById(R.id.captcha_input);
		passwordInput = (EditText) findViewById(R.id.password_input);
		sendCodeButton = (TextView) findViewById(R.id.send_code_button);
		submitButton = findViewById(R.id.submit_button);

		titleText.setText(R.string.verify_title);

		backButton.setOnClickListener(this);
		sendCodeButton.setOnClickListener(this);
		submitButton.setOnClickListener(this);
		captchaInput.addTextChangedListener(captchaWatcher);
		passwordInput.addTextChangedListener(captchaWatcher);

		new ForgetVerifyCountdownThread(this).start();
		// Runs after setOnClickListener(this) above, so the resend button starts out inert while
		// the countdown thread runs.
		sendCodeButton.setOnClickListener(null);
	}

	@Override
	protected void onDestroy() {
		active = false;
		super.onDestroy();
	}

	@Override
	public void onClick(View v) {
		switch (v.getId()) {
		case R.id.back_button:
			finish();
			break;

		case R.id.send_code_button:
			// Uses the stored intent extra; an empty or missing phone only shows a toast and sends
			// nothing.
			String phone = this.phone;
			if (TextUtils.isEmpty(phone)) {
				Toast.makeText(this, R.string.phone_empty, Toast.LENGTH_SHORT).show();
			} else {
				// Removed before the request so repeated taps cannot send more SMS requests.
				sendCodeButton.setOnClickListener(null);

				HttpEntity entity = new HttpEntity();
				entity.who = this;
				entity.params = new HashMap<>();
				entity.params.put("telephone", phone);
				entity.httpListener = new ForgetVerifyCodeListener(this, phone);

				UserApi.sendResetSms(this, entity);
			}
			break;

		case R.id.submit_button:
			// Sends captcha and password as last stored by checkInput, not the current field text.
			showLoading();

			HttpEntity entity = new HttpEntity();
			entity.who = this;
			entity.params = new HashMap<>();
			entity.params.put("telephone", this.phone);
			entity.params.put("password", password);
			entity.params.put("captcha", captcha);
			entity.httpListener = new ForgetVerifyResultListener(this);

			UserApi.resetPassword(this, entity);
			break;
		}
	}
}
