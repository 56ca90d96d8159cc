/*
 * Network failure handler for list requests. It extends HttpResponseHandler and, on onFailure,
 * logs the status code. It hands a fixed not-available message to the entity's listener only when
 * the requester (httpEntity.who) is a list fragment or list activity; any other requester gets
 * just the log line.
 */
package cn.cydador.cydador.api;

import android.content.Context;
import android.util.Log;

import cn.cydador.cydador.R;
import cn.cydador.cydador.activity.base.BaseListActivity;
import cn.cydador.cydador.activity.base.BaseListFragment;
import cn.cydador.cydador.bean.HttpEntity;
import cn.cydador.cydador.bean.HttpEntity.HttpListener;
import cn.cydador.cydador.util.HttpResponseHandler;

/*package*/class ApiErrorCallback extends HttpResponseHandler {
	/**
	 * Request whose who field decides whether the failure is forwarded and whose httpListener
	 * receives it.
	 */
	private final HttpEntity httpEntity;
	/**
	 * Used only to resolve the message string; this is separate from handlerContext, which goes to
	 * the superclass.
	 */
	private final Context context;
	
	/*package*/ApiErrorCallback(Context handlerContext, HttpListener httpListener, HttpEntity httpEntity, Context context) {
		super(handlerContext, httpListener);
		this.httpEntity = httpEntity;
		this.context = context;
	}
	
	@Override
	public final void onFailure(int code, String content) {
		Log.e(ListRequests.TAG, "code=" + code);
		// only list screens get the failure passed on
		if (httpEntity.who instanceof BaseListFragment || httpEntity.who instanceof BaseListActivity) {
			// The status code and raw content are dropped, so the screen always sees the same
			// resource string whatever failed.
			httpEntity.httpListener.onFailure(context.getString(R.string.net_not_available));
		}
	}
}
