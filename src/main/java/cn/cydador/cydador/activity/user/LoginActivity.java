/*
 * Phone-and-password login screen. One text watcher watches both fields, and checkInput copies
 * them into phone and password and reports whether both are filled and the phone is a valid mobile
 * number. The login button shows a loading prompt, hides the keyboard and sends the stored fields
 * to UserApi.login with false, with a listener built from this activity. The other buttons open
 * the register or password-reset screens, and a check toggles whether the password is shown.
 */
package cn.cydador.cydador.activity.user;

import android.content.Intent;
import android.os.Bundle;
import android.text.Editable;
import android.text.InputType;
import android.text.Selection;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.View;
import android.widget.CheckedTextView;
import android.widget.EditText;
import android.widget.TextView;

import cn.cydador.cydador.R;
import cn.cydador.cydador.activity.base.BaseActivity;
import cn.cydador.cydador.api.LoginListener;
import cn.cydador.cydador.api.UserApi;
import cn.cydador.cydador.bean.HttpEntity;

import com.cybevel.lib.util.ValidateUtil;

import java.lang.ref.WeakReference;
import java.util.HashMap;

/**
 * 用户中心-》登录
 * 
 */
public class LoginActivity extends BaseActivity implements View.OnClickListener {
	private View backButton;
	private TextView registerButton;
	EditText phoneInput;
	EditText passwordInput;
	private View forgetPasswordButton;
	View loginButton;
	private CheckedTextView showPasswordCheck;

	/**
	 * Filled only by checkInput; onClick sends these stored values rather than reading the fields
	 * again.
	 */
	String phone;
	String password;

	WeakReference<LoginActivity> selfRef = new WeakReference<LoginActivity>(this);

	private TextWatcher inputWatcher = new LoginTextWatcher(this);

	/**
	 * One LoginListener per activity, created with the instance; it is package-visible so other
	 * classes in this package can reach it.
	 */
	LoginListener loginListener = new LoginCallback(this);

	// 读取手机号和密码，两者都不为空且手机号有效时可登录
	static boolean checkInput(LoginActivity activity) {
		activity.phone = activity.phoneInput.getText().toString();
		activity.password = activity.passwordInput.getText().toString();
		// The checks run left to right and stop early, so isMobile is reached only when phone and
		// password are both non-empty.
		return !TextUtils.isEmpty(activity.phone) && !TextUtils.isEmpty(activity.password) && ValidateUtil.isMobile(activity.phone);
	}

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		className = "手机登录";
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_login);

		backButton = findViewById(R.id.back_button);
		TextView titleText = (TextView) findViewById(R.id.title_text);
		registerButton = (TextView) findViewById(R.id.register_text);
		phoneInput = (EditText) findViewById(R.id.phone_input);
		passwordInput = (EditText) findViewById(R.id.password_input);
		forgetPasswordButton = findViewById(R.id.forget_password_button);
		loginButton = findViewById(R.id.login_button);
		showPasswordCheck = (CheckedTextView) findViewById(R.id.show_password_check);

		titleText.setText(R.string.login);
		registerButton.setText(R.string.register_and_trial);

		backButton.setOnClickListener(this);
		registerButton.setOnClickListener(this);
		forgetPasswordButton.setOnClickListener(this);
		loginButton.setOnClickListener(this);
		showPasswordCheck.setOnClickListener(this);
		phoneInput.addTextChangedListener(inputWatcher);
		passwordInput.addTextChangedListener(inputWatcher);
	}

	@Override
	public void onClick(View v) {
		HttpEntity entity;

		switch (v.getId()) {
		case R.id.back_button:
			finish();
			break;

		case R.id.register_text:
			startActivity(new Intent(this, RegisterActivity.class));
			break;

		case R.id.login_button:

			showLoading();
			// hideSoftInput follows showLoading so the keyboard does not cover the loading prompt.
			hideSoftInput();

			entity = new HttpEntity();
			entity.who = this;
			entity.params = new HashMap<>();
			entity.params.put("telephone", phone);
			entity.params.put("password", password);
			entity.httpListener = new LoginHttpListener(this);

			UserApi.login(this, entity, false);
			break;

		case R.id.forget_password_button:
			startActivity(new Intent(this, ForgetPasswordActivity.class));
			break;

		case R.id.show_password_check:
			// The handler toggles the checked state itself and then picks the input type from the
			// new state, so one tap both flips the check and switches between shown and hidden
			// text.
			showPasswordCheck.setChecked(!showPasswordCheck.isChecked());
			if (showPasswordCheck.isChecked()) {
				passwordInput.setInputType(InputType.TYPE_TEXT_VARIATION_VISIBLE_PASSWORD);
			} else {
				passwordInput.setInputType(InputType.TYPE_CLASS_TEXT | InputType.TYPE_TEXT_VARIATION_PASSWORD);
			}

			// 保证光标在最后
			Editable editable = passwordInput.getText();
			// Selecting at length puts the caret after the last character, e.g. at index 8 for an
			// 8-character password.
			Selection.setSelection(editable, editable.length());
			break;
		}
	}
}
