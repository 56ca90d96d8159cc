/*
 * Handles responses for normal and wechat login. Failures pass straight to the entity's listener.
 * A success hands over the JSON data field and then records an analytics sign-in for the current
 * localUser. Nothing runs when the entity has no listener; a missing, null or unparsable data
 * field becomes a parse-error message.
 */
package cn.cydador.cydador.api;

import android.content.Context;
import android.text.TextUtils;
import android.util.Log;

import cn.cydador.cydador.R;
import cn.cydador.cydador.activity.base.BaseApplication;
import cn.cydador.cydador.bean.HttpEntity;

import com.umeng.analytics.MobclickAgent;

import org.json.JSONObject;
import org.json.JSONTokener;

/**
 * 其他登录和常规登录用到
 */
final class UserLoginListener implements HttpEntity.HttpListener {
	
	final HttpEntity entity;
	final Context context;
	/**
	 * Passed as the analytics provider to onProfileSignIn, where null or empty means sign in by
	 * user id alone; LoginDispatcher gives null for normal login and "wechat" for wechat login.
	 */
	final String loginMobile;
	
	UserLoginListener(HttpEntity entity, Context context, String loginMobile) {
		this.entity = entity;
		this.context = context;
		this.loginMobile = loginMobile;
	}

	@Override
	public final void onFailure(String responseTip) {
		Log.w(UserApi.TAG, "responseTip=" + responseTip);
		if (entity.httpListener != null) {
			entity.httpListener.onFailure(responseTip);
		}
	}
	
	@Override
	public final void onSuccess(String responseBody) {
		if (entity.httpListener != null) {
			try {
				// A body that is not a JSON object fails the cast and ends in the catch as a parse
				// error.
				JSONObject jsonObj = (JSONObject) new JSONTokener(responseBody).nextValue();
				if (jsonObj.has("data") && !jsonObj.isNull("data")) {
					String entityData = jsonObj.getString("data");
					// The caller's onSuccess runs first, so the localUser read below is whatever
					// that callback left. If it is still null, no analytics sign-in happens.
					entity.httpListener.onSuccess(entityData);
					if (BaseApplication.localUser != null) {
						if (TextUtils.isEmpty(loginMobile)) {
							MobclickAgent.onProfileSignIn(BaseApplication.localUser.userId);
						} else {
							MobclickAgent.onProfileSignIn(loginMobile, BaseApplication.localUser.userId);
						}
					}
				} else {
					Log.w(UserApi.TAG, context.getString(R.string.json_parse_error));
					entity.httpListener.onFailure(context.getString(R.string.json_parse_error));
				}
			} catch (Exception e) {
				Log.w(UserApi.TAG, e.getMessage(), e);
				entity.httpListener.onFailure(context.getString(R.string.json_parse_error));
			}
		}
	}
}
