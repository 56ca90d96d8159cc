/*
 * Picasso target for the share after publishing. Once the resized local image loads, it passes the
 * bitmap, title and text to WeChatShare.shareToTimeline and then schedules the activity to close.
 * A failed load only logs, so no delayed finish is scheduled on that path.
 */
package cn.cydador.cydador.activity.topic;

import android.graphics.Bitmap;
import android.graphics.drawable.Drawable;
import android.util.Log;

import cn.cydador.cydador.util.share.WeChatShare;

import com.squareup.picasso.Picasso;
import com.squareup.picasso.Target;

final class BitmapTarget implements Target {

    final TopicAddActivity activity;
    final String shareTitle;
    final String shareText;

    BitmapTarget(TopicAddActivity activity, String shareTitle, String shareText) {
        this.activity = activity;
        this.shareTitle = shareTitle;
        this.shareText = shareText;
    }

    @Override
    public final void onBitmapFailed(Drawable errorDrawable) {
        Log.i(activity.tag, "onBitmapFailed");
    }

    @Override
    public final void onBitmapLoaded(Bitmap bitmap, Picasso.LoadedFrom from) {
        Log.i(activity.tag, "onBitmapLoaded");
        // shareTitle is the submit response that shareToWeChat passed in, not text the user typed.
        WeChatShare.shareToTimeline(activity, shareTitle, shareText, bitmap);
        TopicAddActivity.finishDelayed(activity);
    }

    @Override
    public final void onPrepareLoad(Drawable placeHolderDrawable) {
        Log.i(activity.tag, "onPrepareLoad");
    }
}
