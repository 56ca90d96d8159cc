/*
 * Handles the reply to the request that sends a registration code. On success it names the phone
 * that got the code, opens the verify screen with the phone and password as the "phone" and
 * "password" extras, and closes the progress. On failure it shows the error and closes the
 * progress.
 */
package cn.cydador.cydador.activity.user;

import android.content.Intent;
import android.widget.Toast;

import cn.cydador.cydador.bean.HttpEntity;

final class RegisterHttpListener implements HttpEntity.HttpListener {

    private final RegisterActivity activity;

    RegisterHttpListener(RegisterActivity activity) {
        this.activity = activity;
    }

    @Override
    public final void onSuccess(String result) {
        Toast.makeText(activity, "验证码已经发送到手机" + activity.phone, Toast.LENGTH_SHORT).show();
        Intent intent = new Intent(activity, RegisterVerifyActivity.class);
        intent.putExtra("phone", activity.phone);
        intent.putExtra("password", activity.password);
        // The register screen is not finished, so Back from the verify screen returns to it.
        activity.startActivity(intent);
        activity.dismissProgress();
    }

    @Override
    public final void onFailure(String error) {
        Toast.makeText(activity, error, Toast.LENGTH_SHORT).show();
        activity.dismissProgress();
    }
}
