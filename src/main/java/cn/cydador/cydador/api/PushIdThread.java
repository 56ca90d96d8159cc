/*
 * Background step before login and register. It waits for a stored push id and adds it, with
 * client_system "2", to the request params. It then posts a LoginDispatcher to the handler, so the
 * request is sent on the handler's thread.
 */
package cn.cydador.cydador.api;

import android.content.Context;
import android.os.Handler;
import android.text.TextUtils;

import cn.cydador.cydador.bean.HttpEntity;

/*package*/class PushIdThread extends Thread {
	final Context context;
	final HttpEntity entity;
	final Handler handler;
	/**
	 * Request kind read by LoginDispatcher: 1 register, 2 login, 3 wechat login.
	 */
	final int type;
	
	/*package*/PushIdThread(Context context, HttpEntity entity, Handler handler, int type) {
		this.context = context;
		this.entity = entity;
		this.handler = handler;
		this.type = type;
	}

	@Override
	public final void run() {
		long begin = System.currentTimeMillis();
		String pushId;
		// wait up to a second for the push id to be stored
		do {
			// Polls shared preferences in a tight loop with no sleep; after about 1000 ms it gives
			// up, and push_id is then sent as an empty string.
			pushId = context.getSharedPreferences("JPush", Context.MODE_PRIVATE).getString("JPushId", "");
		} while (TextUtils.isEmpty(pushId) && System.currentTimeMillis() - begin <= 1000);
		entity.params.put("push_id", pushId);
		entity.params.put("client_system", "2");
		handler.post(new LoginDispatcher(this));
	}
	
}
