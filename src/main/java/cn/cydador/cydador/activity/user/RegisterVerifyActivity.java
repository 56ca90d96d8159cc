/*
 * Second step of sign-up: takes phone and password from the intent, reads the SMS code the user
 * types and sends all three to UserApi.register. When the screen opens a CountdownThread starts
 * and the resend button's click listener is removed; a resend tap removes it as well before asking
 * for a new SMS. Helper classes such as CountdownHandler, VerifyCallback and the HTTP listeners
 * each get this activity, and the active flag is true from onCreate until onDestroy.
 */
package cn.cydador.cydador.activity.user;

import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;
import android.widget.Toast;

import cn.cydador.cydador.R;
import cn.cydador.cydador.activity.base.BaseActivity;
import cn.cydador.cydador.api.LoginListener;
import cn.cydador.cydador.api.UserApi;
import cn.cydador.cydador.bean.HttpEntity;

import java.lang.ref.WeakReference;
import java.util.HashMap;

public class RegisterVerifyActivity extends BaseActivity implements View.OnClickListener {
    private View backButton;
    View submitButton;
    TextView resendButton;
    EditText captchaEdit;

    private String phone;
    String captcha;
    private String password;

    CountdownHandler countdownHandler = new CountdownHandler(this);
    boolean active;

    WeakReference<RegisterVerifyActivity> activityRef = new WeakReference<>(this);
    LoginListener verifyListener = new VerifyCallback(this);

    // Reads the entered captcha and tells whether it is non-empty
    static boolean isInputValid(RegisterVerifyActivity activity) {
        // register sends the captcha field, which is written here rather than read from
        // captchaEdit at submit time.
        activity.captcha = activity.captchaEdit.getText().toString();
        return !TextUtils.isEmpty(activity.captcha);
    }

    /**
     * Builds the telephone, password and captcha parameters from the stored fields and sends them
     * with a VerifyHttpListener that holds this activity.
     */
    final void register() {
        initData();

        HttpEntity param = new HttpEntity();
        param.who = this;
        param.params = new HashMap<>();
        param.params.put("telephone", phone);
        param.params.put("password", password);
        param.params.put("captcha", captcha);
        param.httpListener = new VerifyHttpListener(this);

        UserApi.register(this, param);
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.back_btn:
                finish();
                break;
            case R.id.register_resend_btn:
                // An empty phone means the intent carried no number, so no request is made and a
                // toast is shown instead.
                if (!TextUtils.isEmpty(phone)) {
                    // Removing the listener keeps further taps from sending more SMS requests
                    // while this one is in progress.
                    resendButton.setOnClickListener(null);
                    String phone = this.phone;
                    HttpEntity param = new HttpEntity();
                    param.who = this;
                    param.params = new HashMap<>();
                    param.params.put("telephone", phone);
                    // ResendCodeHttpListener gets the number that was sent alongside the activity.
                    param.httpListener = new ResendCodeHttpListener(this, phone);

                    UserApi.sendRegisterSms(this, param);
                } else {
                    Toast.makeText(this, R.string.verify_phone_null, Toast.LENGTH_SHORT).show();
                }
                break;
            case R.id.register_submit:
                register();
                break;
        }
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        className = "注册验证";
        // Set before super.onCreate, so the flag is already true while the base onCreate runs.
        active = true;
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_register_verify);

        // Either extra may be absent, leaving phone or password null; the resend branch guards
        // against an empty phone.
        phone = getIntent().getStringExtra("phone");
        password = getIntent().getStringExtra("password");
        backButton = findViewById(R.id.back_btn);
        TextView activeText = (TextView) findViewById(R.id.active_text);
        captchaEdit = (EditText) findViewById(R.id.register_verify_captcha);
        submitButton = findViewById(R.id.register_submit);
        resendButton = (TextView) findViewById(R.id.register_resend_btn);

        activeText.setText(R.string.verify_phone);

        backButton.setOnClickListener(this);
        submitButton.setOnClickListener(this);
        resendButton.setOnClickListener(this);
        captchaEdit.addTextChangedListener(new VerifyTextWatcher(this));

        new CountdownThread(this).start();
        // This removes the listener set on resendButton just above, right after the countdown
        // thread starts, so resend is not available at first.
        resendButton.setOnClickListener(null);
    }

    @Override
    protected void onDestroy() {
        // Cleared before super.onDestroy so the flag reads false as soon as teardown begins.
        active = false;
        super.onDestroy();
    }
}
