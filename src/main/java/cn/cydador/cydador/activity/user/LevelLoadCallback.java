/*
 * Handles the reply to the accept-who level request: success unwraps the RESPONSE_INFO field,
 * parses it into an AcceptWho stored on the activity and shows the level texts; failure toasts.
 * Both paths dismiss the progress indicator.
 */
package cn.cydador.cydador.activity.user;

import android.util.Log;
import android.widget.Toast;

import cn.cydador.cydador.bean.AcceptWho;
import cn.cydador.cydador.util.JsonParser;

import com.cybevel.lib.util.HttpCallback;

import org.json.JSONException;
import org.json.JSONObject;

final class LevelLoadCallback implements HttpCallback{
	final AcceptWhoActivity activity;
	LevelLoadCallback(AcceptWhoActivity activity){
		this.activity=activity;
	}
	@Override
	public final void onFailure(int statusCode, String content) {
		Toast.makeText(activity, "response", Toast.LENGTH_SHORT).show();
		activity.dismissProgress();
	}

	@Override
	public final void onSuccess(String response) {
		Log.i("HttpUtil", response);
		JSONObject jsonObject = null;
		// Defaults to "{}" so a reply that is not JSON or lacks RESPONSE_INFO still reaches the
		// parser as an empty object.
		String content = "{}";
		try {
			jsonObject = new JSONObject(response);
			content = jsonObject.getString("RESPONSE_INFO");
		} catch (JSONException e) {
			e.printStackTrace();
		}
		activity.acceptWho = JsonParser.fromJson(content, AcceptWho.class);
		AcceptWhoActivity.showLevelTexts(activity, activity.acceptWho);
		activity.dismissProgress();
	}
}
