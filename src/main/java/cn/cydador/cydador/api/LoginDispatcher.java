/*
 * Runs on the handler once PushIdThread has added push_id and client_system to the params. It
 * sends the request chosen by thread.type: 1 registers through HttpRequests with the data field
 * extracted, 2 posts a normal login, and 3 posts a wechat login. Both logins are handled by
 * UserLoginListener. Any other type sends nothing.
 */
package cn.cydador.cydador.api;

import android.text.TextUtils;

import cn.cydador.cydador.activity.base.BaseApplication;
import cn.cydador.cydador.bean.HttpEntity.Method;
import cn.cydador.cydador.util.HttpResponseHandler;

import com.cybevel.lib.util.HttpUtil;
import com.umeng.analytics.MobclickAgent;

/*package*/class LoginDispatcher implements Runnable {
	final PushIdThread thread;
	
	/*package*/LoginDispatcher(PushIdThread thread) {
		this.thread = thread;
	}
	
	@Override
	public final void run() {
		switch (thread.type) {
		case 1:
			HttpRequests.send(thread.context, Method.POST, thread.entity, "https://www.server.example/?m=api&c=user&a=register", "data");
			// The analytics sign-in reads BaseApplication.localUser at dispatch time, not from the
			// register response.
			if (BaseApplication.localUser != null) {
				String loginMobile = null;
				if (TextUtils.isEmpty(loginMobile)) {
					MobclickAgent.onProfileSignIn(BaseApplication.localUser.userId);
				} else {
					MobclickAgent.onProfileSignIn(loginMobile, BaseApplication.localUser.userId);
				}
			}
			break;
		case 2:
			HttpUtil.post(thread.entity.who, "https://www.server.example/?m=api&c=user&a=login", thread.entity.params, new HttpResponseHandler(thread.context, new UserLoginListener(thread.entity, thread.context, null)));
			break;
		case 3:
			// "wechat" reaches UserLoginListener as loginMobile and selects the two-argument
			// onProfileSignIn.
			HttpUtil.post(thread.entity.who, "https://www.server.example/?m=api&c=user&a=login_other", thread.entity.params, new HttpResponseHandler(thread.context, new UserLoginListener(thread.entity, thread.context, "wechat")));
			break;
		}
	}
	
}
