/*
 * Unpacks list responses. On success it forwards the "list" field of the JSON object body as text;
 * a missing, null or unparsable field becomes a parse-error message. Neither method checks
 * httpListener for null, so the entity must carry one.
 */
package cn.cydador.cydador.api;

import android.content.Context;
import android.util.Log;

import cn.cydador.cydador.R;
import cn.cydador.cydador.bean.HttpEntity;

import org.json.JSONObject;
import org.json.JSONTokener;

/*package*/class ListResultListener implements HttpEntity.HttpListener {
	private final HttpEntity httpEntity;
	private final Context context;
	
	/*package*/ListResultListener(HttpEntity httpEntity, Context context) {
		this.httpEntity = httpEntity;
		this.context = context;
	}

	@Override
	public final void onFailure(String responseBody) {
		httpEntity.httpListener.onFailure(responseBody);
	}
	
	@Override
	public final void onSuccess(String responseBody) {
		try {
			// A body that is not a JSON object fails the cast and is reported as a parse error by
			// the catch.
			JSONObject jsonObj = (JSONObject) new JSONTokener(responseBody).nextValue();
			if (jsonObj.has("list") && !jsonObj.isNull("list")) {
				String entityData = jsonObj.getString("list");
				httpEntity.httpListener.onSuccess(entityData);
			} else {
				httpEntity.httpListener.onFailure(context.getString(R.string.json_parse_error));
			}
		} catch (Exception e) {
			Log.w(ListRequests.TAG, e.getMessage(), e);
			httpEntity.httpListener.onFailure(context.getString(R.string.json_parse_error));
		}
	}
}
