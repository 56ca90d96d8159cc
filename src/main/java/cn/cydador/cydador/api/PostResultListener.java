/*
 * Result adapter for POST requests made through HttpRequests. Failures are forwarded unchanged. On
 * success it forwards either the raw body or one named field of the JSON object body. Both paths
 * are skipped when the entity has no listener.
 */
package cn.cydador.cydador.api;

import android.content.Context;
import android.text.TextUtils;
import android.util.Log;

import cn.cydador.cydador.R;
import cn.cydador.cydador.bean.HttpEntity;

import org.json.JSONObject;
import org.json.JSONTokener;

class PostResultListener implements HttpEntity.HttpListener {
	private final HttpEntity httpEntity;
	/**
	 * Field to extract, such as "data" or "attention_relation"; null or empty forwards the raw
	 * body.
	 */
	private final String dataJsonName;
	private final Context context;

	PostResultListener(HttpEntity httpEntity, String dataJsonName, Context context) {
		this.httpEntity = httpEntity;
		this.dataJsonName = dataJsonName;
		this.context = context;
	}

	@Override
	public final void onFailure(String responseTip) {
		Log.w(HttpRequests.TAG, "responseTip=" + responseTip);
		if (httpEntity.httpListener != null) {
			httpEntity.httpListener.onFailure(responseTip);
		}
	}
	
	@Override
	public final void onSuccess(String responseBody) {
		if (httpEntity.httpListener != null) {
			if (TextUtils.isEmpty(dataJsonName)) {
				httpEntity.httpListener.onSuccess(responseBody);
			} else {
				try {
					// A JSON array or primitive body fails this cast, and the catch turns it into
					// a parse error.
					JSONObject jsonObj = (JSONObject) new JSONTokener(responseBody).nextValue();
					// A key that is present but JSON null is handled like a missing key.
					if (jsonObj.has(dataJsonName) && !jsonObj.isNull(dataJsonName)) {
						String entityData = jsonObj.getString(dataJsonName);
						httpEntity.httpListener.onSuccess(entityData);
					} else {
						Log.w(HttpRequests.TAG, context.getString(R.string.json_parse_error));
						// The caller receives the localized parse-error text, not the body.
						httpEntity.httpListener.onFailure(context.getString(R.string.json_parse_error));
					}
				} catch (Exception e) {
					Log.w(HttpRequests.TAG, e.getMessage(), e);
					httpEntity.httpListener.onFailure(context.getString(R.string.json_parse_error));
				}
			}
		}
	}
}
