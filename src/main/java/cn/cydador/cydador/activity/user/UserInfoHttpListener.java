/*
 * Passes the reply to a profile request to the user center. Success parses the JSON into a User
 * and hands it to UserCenterFragment.showUserInfo, and failure shows the error as a toast.
 */
package cn.cydador.cydador.activity.user;

import android.widget.Toast;

import cn.cydador.cydador.bean.HttpEntity;
import cn.cydador.cydador.bean.User;
import cn.cydador.cydador.util.JsonParser;

final class UserInfoHttpListener implements HttpEntity.HttpListener {

    private final UserCenterFragment fragment;

    UserInfoHttpListener(UserCenterFragment fragment) {
        this.fragment = fragment;
    }

    public final void onSuccess(String result) {
        User user = JsonParser.fromJson(result, User.class);
        UserCenterFragment.showUserInfo(fragment, user);
    }

    public final void onFailure(String error) {
        Toast.makeText(fragment.getActivity(), error, Toast.LENGTH_SHORT).show();
    }
}
