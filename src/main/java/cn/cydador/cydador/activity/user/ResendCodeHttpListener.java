/*
 * Handles the reply to a resend-code request on the verify screen. Failure makes the activity the
 * resend button's click listener again, then logs and shows the error. Success starts the
 * 60-second countdown, which makes the button clickable again when it reaches 0, and names the
 * phone that got the code.
 */
package cn.cydador.cydador.activity.user;

import android.util.Log;
import android.widget.Toast;

import cn.cydador.cydador.bean.HttpEntity;

final class ResendCodeHttpListener implements HttpEntity.HttpListener {

    private final RegisterVerifyActivity activity;
    private final String phone;

    ResendCodeHttpListener(RegisterVerifyActivity activity, String phone) {
        this.activity = activity;
        this.phone = phone;
    }

    @Override
    public final void onFailure(String error) {
        activity.resendButton.setOnClickListener(activity);
        Log.w(activity.tag, "验证码发送失败 " + error);
        Toast.makeText(activity, error, Toast.LENGTH_SHORT).show();
    }

    @Override
    public final void onSuccess(String result) {
        // countdown
        new CountdownThread(activity).start();
        Toast.makeText(activity, "验证码已经发送到手机" + phone, Toast.LENGTH_SHORT).show();
    }
}
