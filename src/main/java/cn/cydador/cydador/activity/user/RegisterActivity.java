/*
 * Collects a phone number and password for sign-up and asks the server to send a registration SMS
 * code. Text changes in both fields and checks of the agreement box go to helper listeners that
 * hold this activity, and isInputValid is the shared check that copies the fields into phone and
 * password. A captcha tap sends the stored phone as the telephone parameter and hands the reply to
 * RegisterHttpListener. The header also offers a login link, a password visibility toggle and the
 * agreement page.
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
import android.widget.CheckBox;
import android.widget.CheckedTextView;
import android.widget.EditText;
import android.widget.TextView;

import cn.cydador.cydador.R;
import cn.cydador.cydador.activity.base.BaseActivity;
import cn.cydador.cydador.bean.HttpEntity;

import com.cybevel.lib.util.ValidateUtil;

import java.util.HashMap;

public class RegisterActivity extends BaseActivity implements View.OnClickListener {
    private View backButton;
    private TextView loginLink;

    private CheckedTextView showPasswordToggle;

    View captchaButton;
    EditText phoneEdit, passwordEdit;

    CheckBox agreementCheck;
    private TextView agreementLink;
    /**
     * Created during field initialisation, before onCreate binds any view; it is attached to both
     * phoneEdit and passwordEdit in onCreate.
     */
    private TextWatcher textWatcher = new RegisterTextWatcher(this);

    /**
     * phone and password are written by isInputValid from the edit fields, not by onCreate or
     * onClick.
     */
    String phone;
    String password;

    // Reads the inputs and tells whether the captcha may be requested:
    // a valid phone number, a 6-16 character password and an accepted agreement
    static boolean isInputValid(RegisterActivity activity) {
        boolean valid = false;
        activity.phone = activity.phoneEdit.getText().toString();
        activity.password = activity.passwordEdit.getText().toString();
        if (!TextUtils.isEmpty(activity.phone) && !TextUtils.isEmpty(activity.password)) {
            String password = activity.password;
            // Example: a valid phone with password "abc12" has length 5 and fails the 6 minimum,
            // so valid stays false even with the box checked; "abc123" passes the length range of
            // 6 to 16.
            if (password.length() >= 6 && password.length() <= 16 && ValidateUtil.isPhoneNumber(activity.phone)) {
                // The agreement box decides last: both fields may pass and the result is still
                // false while it is unchecked.
                valid = activity.agreementCheck.isChecked();
            }
        }
        return valid;
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.back_btn:
                finish();
                break;
            case R.id.right_btn:
                startActivity(new Intent(this, LoginActivity.class));
                break;
            case R.id.register_captcha:
                initData();

                HttpEntity param = new HttpEntity();
                param.who = this;
                param.params = new HashMap<>();
                // The number sent is the phone field as last copied by isInputValid, not a fresh
                // read of phoneEdit.
                param.params.put("telephone", phone);
                param.httpListener = new RegisterHttpListener(this);

                cn.cydador.cydador.api.UserApi.sendRegisterSms(this, param);
                break;
            case R.id.show_password:
                // The checked state is flipped by hand on each tap, and the input type below
                // follows the new state.
                showPasswordToggle.setChecked(!showPasswordToggle.isChecked());
                if (showPasswordToggle.isChecked()) {
                    passwordEdit.setInputType(InputType.TYPE_TEXT_VARIATION_VISIBLE_PASSWORD);
                } else {
                    // Masked mode needs the text class combined with the password variation; the
                    // visible branch sets only the visible-password variation.
                    passwordEdit.setInputType(InputType.TYPE_CLASS_TEXT |
                            InputType.TYPE_TEXT_VARIATION_PASSWORD);
                }
                Editable editable = passwordEdit.getText();
                // Changing the input type can move the cursor, so the selection is put back after
                // the last character.
                Selection.setSelection(editable, editable.length());
                break;
            case R.id.service_agreement_link:
                startActivity(new Intent(this, ServiceAgreementActivity.class));
                break;
        }
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        // Set before super.onCreate so the screen name is already in place when the base onCreate
        // runs.
        className = "注册";
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_register);

        backButton = findViewById(R.id.back_btn);
        TextView activeText = (TextView) findViewById(R.id.active_text);
        loginLink = (TextView) findViewById(R.id.right_btn);
        phoneEdit = (EditText) findViewById(R.id.register_phone);
        passwordEdit = (EditText) findViewById(R.id.register_password);
        captchaButton = findViewById(R.id.register_captcha);
        showPasswordToggle = (CheckedTextView) findViewById(R.id.show_password);
        agreementCheck = (CheckBox) findViewById(R.id.service_agreement_check);
        agreementLink = (TextView) findViewById(R.id.service_agreement_link);

        activeText.setText(R.string.active_register);
        loginLink.setText(R.string.nav_login);

        backButton.setOnClickListener(this);
        loginLink.setOnClickListener(this);
        captchaButton.setOnClickListener(this);
        showPasswordToggle.setOnClickListener(this);
        agreementLink.setOnClickListener(this);

        agreementCheck.setOnCheckedChangeListener(new RegisterAgreementListener(this));
        phoneEdit.addTextChangedListener(textWatcher);
        passwordEdit.addTextChangedListener(textWatcher);
    }
}
