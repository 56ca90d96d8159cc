/*
 * Sends WeChat requests through its SDK: a login authorization, or a topic webpage link to either
 * the chat session or the timeline. Each static entry point builds a fresh instance, and
 * registerApp must run first because it creates the api field both send paths use.
 */
package cn.cydador.cydador.util.share;

import android.content.Context;
import android.graphics.Bitmap;
import android.text.TextUtils;

import com.tencent.mm.sdk.modelmsg.SendAuth;
import com.tencent.mm.sdk.modelmsg.SendMessageToWX;
import com.tencent.mm.sdk.modelmsg.WXMediaMessage;
import com.tencent.mm.sdk.modelmsg.WXWebpageObject;
import com.tencent.mm.sdk.openapi.IWXAPI;
import com.tencent.mm.sdk.openapi.WXAPIFactory;

/**
 * 
 * 分享到微信
 * 
 */
public class WeChatShare {

	private static final String tag = WeChatShare.class.getSimpleName();
	private IWXAPI api;

	/**
	 * Requests authorization with the snsapi_userinfo scope, tagging it with the state value
	 * wx_login.
	 */
	public static void loginWithWeChat(Context context) {
		WeChatShare share = new WeChatShare();
		share.registerApp(context, "YOUR_WECHAT_APP_ID");
		SendAuth.Req req = new SendAuth.Req();
		req.scope = "snsapi_userinfo";
		req.state = "wx_login";
		share.api.sendReq(req);
	}

	/**
	 * 注册到微信
	 * 
	 * @param appContext 上下文
	 * @param wechatAppId 微信APPID
	 */
	private void registerApp(Context appContext, String wechatAppId) {
		// The false argument turns off signature checking for this API instance.
		api = WXAPIFactory.createWXAPI(appContext, wechatAppId, false);
		api.registerApp(wechatAppId);
	}

	public static void shareToTimeline(Context context, String topicId, String title, Bitmap shareBitmap) {
		new WeChatShare().sendWebpage(context, "YOUR_WECHAT_APP_ID", topicId, title, shareBitmap, SendMessageToWX.Req.WXSceneTimeline);
	}

	private void sendWebpage(Context context, String weChatAppId, String topicId, String title, Bitmap shareBitmap, int scene) {
		// 注册到微信
		registerApp(context, weChatAppId);

		// 分享网页的URL
		String shareWebUrl = "http://share.example/Share/index?id={topic_id}".replace("{topic_id}", topicId);

		WXWebpageObject webpage = new WXWebpageObject();
		webpage.webpageUrl = shareWebUrl;

		WXMediaMessage msg = new WXMediaMessage(webpage);
		// A null or empty title becomes a single space.
		if (TextUtils.isEmpty(title)) {
			msg.title = " ";
		} else {
			msg.title = title;
		}
		msg.setThumbImage(shareBitmap);

		SendMessageToWX.Req req = new SendMessageToWX.Req();
		// The current time in milliseconds serves as this request's transaction id.
		req.transaction = String.valueOf(System.currentTimeMillis());
		req.message = msg;
		req.scene = scene;

		api.sendReq(req);
	}

	public static void shareToSession(Context context, String topicId, String title, Bitmap shareBitmap) {
		new WeChatShare().sendWebpage(context, "YOUR_WECHAT_APP_ID", topicId, title, shareBitmap, SendMessageToWX.Req.WXSceneSession);
	}
}
