package cn.cydador.cydador.util;

import android.content.Context;
import android.util.Log;
import android.widget.Toast;

import cn.cydador.cydador.R;
import cn.cydador.cydador.activity.base.BaseActivity;
import cn.cydador.cydador.activity.base.BaseFragmentActivity;
import cn.cydador.cydador.bean.BaseHttpResponse;
import cn.cydador.cydador.bean.HttpEntity;

import com.cybevel.lib.base.LibBaseActivity;
import com.cybevel.lib.base.LibBaseFragmentActivity;
import com.cybevel.lib.util.HttpCallback;

/**
 * Adapts the generic HttpCallback to the app's JSON envelope. A raw response is parsed into
 * BaseHttpResponse, and its status decides whether the wrapped HttpListener gets the payload, gets
 * an error text, or the hosting activity shows the login-expired dialog instead. The context is
 * used for toasts and strings and, when it is one of the base activity types, for
 * activity-specific handling.
 */
public class HttpResponseHandler implements HttpCallback {

	private static final String TAG = HttpResponseHandler.class.getSimpleName();

	private Context context;
	private HttpEntity.HttpListener callback;

	public HttpResponseHandler(Context context, HttpEntity.HttpListener callback) {
		this.context = context;
		this.callback = callback;
	}

	/**
	 * http请求失败
	 */
	@Override
	public void onFailure(int statusCode, String message) {
		Log.e(TAG, "code=" + statusCode);
		// A transport failure shows a toast but never calls the wrapped listener. When the context
		// is a LibBaseActivity, initListeners is called again on it.
		Toast.makeText(context, R.string.default_http_error, Toast.LENGTH_SHORT).show();
		if (context instanceof LibBaseActivity) {
			LibBaseActivity baseActivity = (LibBaseActivity) context;
			baseActivity.initListeners();
		} else if (context instanceof LibBaseFragmentActivity) {
			LibBaseFragmentActivity baseActivity = (LibBaseFragmentActivity) context;
		}
	}

	/**
	 * 服务器成功返回数据时调用
	 */
	@Override
	public final void onSuccess(String response) {
		BaseHttpResponse baseResponse = JsonParser.fromJson(response, BaseHttpResponse.class);
		// An empty body (a null parse result) reports the parse error as a failure; 100 passes the
		// payload to the callback, 400 shows the loading dialog, and any other status reports Tips
		// as a failure.
		if (baseResponse == null) {
			callback.onFailure(context.getString(R.string.json_parse_error));
		} else if (baseResponse.RESPONSE_STATUS == BaseHttpResponse.STATUS_SUCCESS) {
			callback.onSuccess(baseResponse.RESPONSE_INFO);
		} else if (baseResponse.RESPONSE_STATUS == BaseHttpResponse.STATUS_LOGIN_TIME_OUT) {
			// A login timeout never calls the listener. Either a base activity shows its
			// expired-login dialog, or, for any other context, nothing happens and the request
			// gets no result.
			if(context instanceof BaseFragmentActivity) {
				((BaseFragmentActivity)context).showLoginExpiredDialog();
			} else if(context instanceof BaseActivity) {
				((BaseActivity)context).showLoginExpiredDialog();
			}
		} else {
			callback.onFailure(baseResponse.Tips);
			Log.w(TAG, "RESPONSE_STATUS=" + baseResponse.RESPONSE_STATUS + ",tip=" + baseResponse.Tips);
		}
	}
}
