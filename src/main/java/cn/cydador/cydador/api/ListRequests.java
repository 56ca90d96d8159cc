package cn.cydador.cydador.api;

import android.content.Context;
import android.util.Log;

import cn.cydador.cydador.bean.HttpEntity;

import com.cybevel.lib.util.HttpUtil;

import java.io.UnsupportedEncodingException;
import java.net.URLEncoder;

public class ListRequests {

	static final String TAG = ListRequests.class.getSimpleName();

	public static void requestList(Context context, HttpEntity httpEntity, String apiUrl) {
		if (httpEntity.params.containsKey("auth_token")) {
			String authToken = httpEntity.params.get("auth_token");
			try {
				authToken = URLEncoder.encode(authToken, "UTF-8");
				httpEntity.params.put("auth_token", authToken);
			} catch (UnsupportedEncodingException e) {
				Log.i(TAG, e.getMessage());
			}
		}
		HttpUtil.getWithParams(httpEntity.who, apiUrl, httpEntity.params, new ApiErrorCallback(context, new ListResultListener(httpEntity, context), httpEntity, context));
	}
}
