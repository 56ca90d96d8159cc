/*
 * Handles the reply to code verification. Success parses the new User, saves it, makes it the
 * global current user and starts the chat login with the activity's verify listener, leaving the
 * progress open for that listener. Failure shows the error and closes the progress.
 */
package cn.cydador.cydador.activity.user;

import android.widget.Toast;

import cn.cydador.cydador.activity.base.BaseApplication;
import cn.cydador.cydador.api.UserApi;
import cn.cydador.cydador.bean.HttpEntity;
import cn.cydador.cydador.bean.User;
import cn.cydador.cydador.util.JsonParser;
import cn.cydador.cydador.util.UserStore;

final class VerifyHttpListener implements HttpEntity.HttpListener {

    private final RegisterVerifyActivity activity;

    VerifyHttpListener(RegisterVerifyActivity activity) {
        this.activity = activity;
    }

    @Override
    public final void onSuccess(String result) {
        User user = JsonParser.fromJson(result, User.class);
        UserStore.saveUser(user);
        BaseApplication.localUser = user;
        UserApi.imLogin(activity.verifyListener);
    }

    @Override
    public final void onFailure(String error) {
        Toast.makeText(activity, error, Toast.LENGTH_SHORT).show();
        activity.dismissProgress();
    }
}
