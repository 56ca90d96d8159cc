/*
 * Public facade for account and user calls. Register and both login kinds go through dispatch,
 * which runs PushIdThread and then LoginDispatcher on a Handler bound to the calling thread. Chat
 * login runs a LoginThread that triggers a ConversationLoader, and the other methods are single
 * HttpRequests.send calls whose dataJsonName selects the response field. BaseApplication.localUser
 * is the shared state: it is read for URL placeholders and chat login, refilled from UserStore,
 * and cleared on logout.
 */
package cn.cydador.cydador.api;

import android.content.Context;
import android.os.Handler;
import android.text.TextUtils;
import android.util.Log;

import cn.cydador.cydador.activity.base.BaseApplication;
import cn.cydador.cydador.bean.HttpEntity;
import cn.cydador.cydador.bean.HttpEntity.Method;
import cn.cydador.cydador.bean.User;
import cn.cydador.cydador.util.UserStore;

import com.easemob.chat.EMChatManager;
import com.umeng.analytics.MobclickAgent;

public final class UserApi {
	
	/*package*/static final String TAG = UserApi.class.getSimpleName();
	
	public static void register(Context context, HttpEntity httpEntity) {
		// Type 1 makes LoginDispatcher call the register endpoint and extract the data field.
		dispatch(context, httpEntity, 1);
	}
	
	/**
	 * new Handler() binds to the calling thread's Looper and throws if that thread has none, so
	 * callers must be on a Looper thread, normally the main one.
	 */
	private static void dispatch(Context context, HttpEntity httpEntity, int type) {
		Handler handler = new Handler();
		PushIdThread pushIdThread = new PushIdThread(context, httpEntity, handler, type);
		// Returns at once; the push-id wait and the HTTP send happen later, off this call.
		pushIdThread.start();
	}
	
	public static void login(Context context, HttpEntity httpEntity, boolean isWechat) {
		if (isWechat) {
			// Type 3 sends the wechat login; type 2 below sends the normal login.
			dispatch(context, httpEntity, 3);
		} else {
			dispatch(context, httpEntity, 2);
		}
	}
	
	public static void imLogin(final LoginListener loginListener) {
		User user;
		// The cached user is kept only when it has both an IM name and a password.
		if (BaseApplication.localUser != null && !TextUtils.isEmpty(BaseApplication.localUser.IMUserName) && !TextUtils.isEmpty(BaseApplication.localUser.IMPassword)) {
			user = BaseApplication.localUser;
		} else {
			user = UserStore.getUser();
			// Otherwise the stored user replaces localUser, even when UserStore returns null.
			BaseApplication.localUser = user;
		}
		if (user == null || TextUtils.isEmpty(user.IMUserName) || TextUtils.isEmpty(user.IMPassword)) {
			// The listener gets a fixed message, and no chat login is attempted.
			loginListener.onFailure("\u767b\u5f55\u5931\u8d25");
			Log.w(TAG, "im login error user=" + user);
		} else {
			// Created on the calling thread, so ConversationLoader later runs on that thread after
			// a successful chat login.
			Handler handler = new Handler();
			Runnable runnable = new ConversationLoader();
			new LoginThread(user, handler, runnable, loginListener).start();
		}
	}
	
	public static void imLogout() {
		// Logout results are only logged by LogoutCallback.
		EMChatManager.getInstance().logout(new LogoutCallback());
	}
	
	public static void sendRegisterSms(Context context, HttpEntity httpEntity) {
		HttpRequests.send(context, Method.POST, httpEntity, "https://www.server.example/?m=api&c=user&a=sendsms&type=register", null);
	}
	
	public static void sendResetSms(Context context, HttpEntity httpEntity) {
		HttpRequests.send(context, Method.POST, httpEntity, "https://www.server.example/?m=api&c=user&a=sendsms&type=password_reset", null);
	}
	
	public static void resetPassword(Context context, HttpEntity httpEntity) {
		HttpRequests.send(context, Method.POST, httpEntity, "https://www.server.example/?m=api&c=user&a=password_reset", null);
	}
	
	public static void logout(Context context, HttpEntity httpEntity) {
		// The logout request is sent as GET, so the URL has no placeholders to fill.
		HttpRequests.send(context, Method.GET, httpEntity, "https://www.server.example/?m=api&c=user&a=logout", null);
		// localUser is cleared right after the request is queued; the chat logout and analytics
		// sign-off below do not wait for the server's reply.
		BaseApplication.localUser = null;
		UserApi.imLogout();
		MobclickAgent.onProfileSignOff();
	}
	
	public static void reportUser(Context context, HttpEntity httpEntity) {
		HttpRequests.send(context, Method.POST, httpEntity, "https://www.server.example/?m=api&c=user_report&a=add&user_id={user_id}&auth_token={auth_token}", null);
	}
	
	public static void reportTopic(Context context, HttpEntity httpEntity) {
		HttpRequests.send(context, Method.POST, httpEntity, "https://www.server.example/?m=api&c=topic_report&a=add&user_id={user_id}&auth_token={auth_token}", null);
	}
	
	public static void getUserInfo(Context context, HttpEntity httpEntity) {
		// getUserInfo and editInfo extract the data field; getImInfo, getWentList and
		// getShieldedUsers extract list.
		HttpRequests.send(context, Method.GET, httpEntity, "https://www.server.example/?m=api&c=user&a=info", "data");
	}
	
	public static void getImInfo(Context context, HttpEntity httpEntity) {
		HttpRequests.send(context, Method.GET, httpEntity, "https://www.server.example/?m=api&c=user&a=im_info", "list");
	}
	
	public static void getWentList(Context context, HttpEntity httpEntity) {
		HttpRequests.send(context, Method.GET, httpEntity, "https://www.server.example/?m=api&c=shop_user_went&a=index", "list");
	}
	
	public static void blockUser(Context context, HttpEntity httpEntity) {
		HttpRequests.send(context, Method.POST, httpEntity, "https://www.server.example/?m=api&c=user_blocked&a=add&user_id={user_id}&auth_token={auth_token}", null);
	}
	
	public static void unblockUser(Context context, HttpEntity httpEntity) {
		HttpRequests.send(context, Method.POST, httpEntity, "https://www.server.example/?m=api&c=user_blocked&a=delete&user_id={user_id}&auth_token={auth_token}", null);
	}
	
	public static void getShieldedUsers(Context context, final HttpEntity httpEntity) {
		HttpRequests.send(context, Method.GET, httpEntity, "https://www.server.example/?m=api&c=personal&a=be_shielded_user", "list");
	}
	
	public static void editInfo(Context context, final HttpEntity httpEntity) {
		// A POST carrying user_id and auth_token in the URL; the caller receives the data field of
		// the response.
		HttpRequests.send(context, Method.POST, httpEntity, "https://www.server.example/?m=api&c=user&a=edit_info&user_id={user_id}&auth_token={auth_token}", "data");
	}
	
	public static void uploadAuthHead(Context context, final HttpEntity httpEntity) {
		HttpRequests.send(context, Method.POST, httpEntity, "https://www.server.example/?m=api&c=user&a=authentication_upfile_head&user_id={user_id}&auth_token={auth_token}", null);
	}
}
