/*
 * Handles the HTTP reply to an account login. On success the returned JSON becomes the stored and
 * global current user, and a chat login starts with the activity's login listener, which decides
 * what happens next. On failure the error is shown and the progress is closed.
 */
package cn.cydador.cydador.activity.user;

import android.util.Log;
import android.widget.Toast;

import cn.cydador.cydador.activity.base.BaseApplication;
import cn.cydador.cydador.api.UserApi;
import cn.cydador.cydador.bean.HttpEntity;
import cn.cydador.cydador.bean.User;
import cn.cydador.cydador.util.JsonParser;
import cn.cydador.cydador.util.UserStore;

final class LoginHttpListener implements HttpEntity.HttpListener {

    private final LoginActivity activity;

    LoginHttpListener(LoginActivity activity) {
        this.activity = activity;
    }

    public final void onSuccess(String result) {
        User user = JsonParser.fromJson(result, User.class);
        Log.i("HttpUtil", user.toString());
        // Saved before imLogin, so the user record is stored whatever the chat login's outcome.
        UserStore.saveUser(user);
        BaseApplication.localUser = user;
        // The progress stays visible here; closing it is left to the login listener's result.
        UserApi.imLogin(activity.loginListener);
    }

    public final void onFailure(String error) {
        Toast.makeText(activity, error, Toast.LENGTH_SHORT).show();
        activity.dismissProgress();
    }
}
