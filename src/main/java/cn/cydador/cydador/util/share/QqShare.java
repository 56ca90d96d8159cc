/*
 * Shares a topic to QQ as a link: builds the topic page URL from topicId, packs title, image URL
 * and app name into a Bundle and passes it to the Tencent SDK, which reports the outcome to one
 * shared QqShareListener.
 */
package cn.cydador.cydador.util.share;

import android.app.Activity;
import android.os.Bundle;
import android.text.TextUtils;
import android.util.Log;

import cn.cydador.cydador.R;

import com.tencent.tauth.IUiListener;
import com.tencent.tauth.Tencent;

/**
 * 
 * 分享到QQ
 * 
 */
public class QqShare {

	static final String tag = QqShare.class.getSimpleName();
	private static IUiListener listener = new QqShareListener();

	public static void shareToQq(Activity activity, String topicId, String title, String imageUrl) {
		Log.i(tag, "shareURL topicId=" + topicId + ",title=" + title + ",imageUrl=" + imageUrl);

		// 分享网页的URL
		String linkUrl = "http://share.example/Share/index?id={topic_id}".replace("{topic_id}", topicId);

		// A new Tencent instance is created on every call from the application context.
		Tencent tencent = Tencent.createInstance("YOUR_QQ_APP_ID", activity.getApplicationContext());
		Bundle params = new Bundle();
		params.putInt("req_type", 1);
		params.putString("targetUrl", linkUrl);
		params.putString("imageUrl", imageUrl);
		// A null or empty title is sent as a single space rather than left out.
		if (TextUtils.isEmpty(title)) {
			params.putString("title", " ");
		} else {
			params.putString("title", title);
		}
		params.putString("appName", activity.getString(R.string.app_name));

		tencent.shareToQQ(activity, params, listener);
	}
}
