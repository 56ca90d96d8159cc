/*
 * Single entry point that sends an API call through HttpUtil and wraps the outcome in a
 * HttpResponseHandler. For GET, the params go out as they are and GetResultListener handles the
 * reply. Any other Method is treated as POST: the URL's user_id and auth_token placeholders are
 * first filled from BaseApplication.localUser, then httpEntity.files are uploaded with the params
 * and PostResultListener handles the reply.
 */
package cn.cydador.cydador.api;

import android.content.Context;
import android.util.Log;

import cn.cydador.cydador.activity.base.BaseApplication;
import cn.cydador.cydador.bean.HttpEntity;
import cn.cydador.cydador.bean.HttpEntity.Method;
import cn.cydador.cydador.bean.User;
import cn.cydador.cydador.text.PlaceholderUtil;
import cn.cydador.cydador.util.HttpResponseHandler;

import com.cybevel.lib.util.HttpUtil;

import java.io.UnsupportedEncodingException;
import java.net.URLEncoder;

public class HttpRequests {
	
	static final String TAG = HttpRequests.class.getSimpleName();
	
	/**
	 * dataJsonName picks the response field handed to the caller; null forwards the raw body.
	 */
	public static void send(Context context, Method method, HttpEntity httpEntity, String apiUrl, String dataJsonName) {
		if (method == Method.GET) {
			// getWithParams encodes the params, auth_token among them
			HttpUtil.getWithParams(httpEntity.who, apiUrl, httpEntity.params, new HttpResponseHandler(context, new GetResultListener(httpEntity, dataJsonName, context)));
		} else {
			User user = BaseApplication.localUser;
			// With no logged-in user, the placeholders stay in the URL unchanged.
			if (user != null) {
				// replace the URL's user placeholders with the logged-in user's values
				String USER_ID = PlaceholderUtil.toPlaceholder("user_id");
				String AUTH_TOKEN = PlaceholderUtil.toPlaceholder("auth_token");
				if (apiUrl.contains(USER_ID)) {
					apiUrl = apiUrl.replace(USER_ID, user.userId);
				}
				if (apiUrl.contains(AUTH_TOKEN)) {
					try {
						// Only the token is URL-encoded; the user id is inserted as it is. If
						// encoding throws, apiUrl keeps the token placeholder.
						apiUrl = apiUrl.replace(AUTH_TOKEN, URLEncoder.encode(user.authToken, "UTF-8"));
					} catch (UnsupportedEncodingException e) {
						Log.i(TAG, e.getMessage());
					}
				}
			}
			HttpUtil.postWithFiles(httpEntity.who, apiUrl, httpEntity.params, httpEntity.files, new HttpResponseHandler(context, new PostResultListener(httpEntity, dataJsonName, context)));
		}
	}
}
