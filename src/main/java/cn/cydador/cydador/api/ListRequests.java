/*
 * Starts list GET requests. ApiErrorCallback sends network failures only to list screens.
 * ListResultListener reduces a successful body to its list field.
 */
package cn.cydador.cydador.api;

import android.content.Context;

import cn.cydador.cydador.bean.HttpEntity;

import com.cybevel.lib.util.HttpUtil;

public class ListRequests {

	static final String TAG = ListRequests.class.getSimpleName();

	public static void requestList(Context context, HttpEntity httpEntity, String apiUrl) {
		// getWithParams encodes the params, auth_token among them
		HttpUtil.getWithParams(httpEntity.who, apiUrl, httpEntity.params, new ApiErrorCallback(context, new ListResultListener(httpEntity, context), httpEntity, context));
	}
}
