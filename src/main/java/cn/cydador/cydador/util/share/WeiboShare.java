/*
 * Shares a topic to Sina Weibo as one multi-message holding a full image and a webpage card that
 * links to the topic page. A Weibo API instance is created and registered on each call, and the
 * request is sent through the given activity.
 */
package cn.cydador.cydador.util.share;

import android.app.Activity;
import android.graphics.Bitmap;
import android.text.TextUtils;
import android.util.Log;

import com.cybevel.lib.util.ImageCompressor;
import com.sina.weibo.sdk.api.ImageObject;
import com.sina.weibo.sdk.api.WebpageObject;
import com.sina.weibo.sdk.api.WeiboMultiMessage;
import com.sina.weibo.sdk.api.share.IWeiboShareAPI;
import com.sina.weibo.sdk.api.share.SendMultiMessageToWeiboRequest;
import com.sina.weibo.sdk.api.share.WeiboShareSDK;
import com.sina.weibo.sdk.utils.Utility;

/**
 * 
 * 分享到新浪微博
 * 
 */
public class WeiboShare {

	private static final String tag = WeiboShare.class.getSimpleName();

	public static void shareToWeibo(Activity activity, String topicId, String title, Bitmap shareBitmap, Bitmap weiboBitmap) {

		Log.i(tag, "shareURL topicId=" + topicId + ",title=" + title);

		// 创建微博 SDK 接口实例
		IWeiboShareAPI weiboShareApi = WeiboShareSDK.createWeiboAPI(activity, "YOUR_WEIBO_APP_KEY");
		// 注册第三方应用到微博
		weiboShareApi.registerApp();

		// 分享网页的URL
		String linkUrl = "http://share.example/Share/index?id={topic_id}".replace("{topic_id}", topicId);

		ImageObject imageObject = new ImageObject();
		// The full-size bitmap goes in as a separate image next to the webpage card.
		imageObject.setImageObject(shareBitmap);

		WebpageObject webpageObject = new WebpageObject();
		// Each call gives the webpage object a fresh GUID.
		webpageObject.identify = Utility.generateGUID();
		if (TextUtils.isEmpty(title)) {
			webpageObject.title = " ";
		} else {
			webpageObject.title = title;
		}
		// The description is always a single space, the same fallback an empty title gets.
		webpageObject.description = " ";

		// 设置网页对象的缩略图
		if (weiboBitmap == null) {
			// Without weiboBitmap, the thumbnail comes from ImageCompressor.compress(shareBitmap,
			// 100, 100); a given weiboBitmap is used unchanged.
			webpageObject.setThumbImage(ImageCompressor.compress(shareBitmap, 100, 100));
		} else {
			webpageObject.setThumbImage(weiboBitmap);
		}
		webpageObject.actionUrl = linkUrl;

		WeiboMultiMessage weiboMessage = new WeiboMultiMessage();
		weiboMessage.mediaObject = webpageObject;
		weiboMessage.imageObject = imageObject;

		SendMultiMessageToWeiboRequest request = new SendMultiMessageToWeiboRequest();
		// The current time in milliseconds serves as the transaction id.
		request.transaction = String.valueOf(System.currentTimeMillis());
		request.multiMessage = weiboMessage;
		weiboShareApi.sendRequest(activity, request);
	}
}
