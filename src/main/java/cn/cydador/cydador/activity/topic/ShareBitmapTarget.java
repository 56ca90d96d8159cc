/*
 * Picasso target for sharing from the detail screen. Once the resized image loads, it calls
 * FaceDetailActivity.shareTopic with the chosen type, the topic id and the text
 * ShareSelectListener prepared. A failed load only logs, so nothing is shared.
 */
package cn.cydador.cydador.activity.topic;

import android.graphics.Bitmap;
import android.graphics.drawable.Drawable;
import android.util.Log;

import cn.cydador.cydador.widget.ShareDialog.ShareType;

import com.squareup.picasso.Picasso;
import com.squareup.picasso.Target;

final class ShareBitmapTarget implements Target {

    final ShareSelectListener parent;
    final ShareType shareType;

    ShareBitmapTarget(ShareSelectListener parent, ShareType shareType) {
        this.parent = parent;
        this.shareType = shareType;
    }

    @Override
    public final void onBitmapFailed(Drawable errorDrawable) {
        Log.i(parent.activity.tag, "onBitmapFailed");
    }

    @Override
    public final void onBitmapLoaded(Bitmap bitmap, Picasso.LoadedFrom from) {
        Log.i(parent.activity.tag, "onBitmapLoaded");
        // shareText is read from the activity at load time, so a later onShare that rewrites it
        // changes what this pending share sends.
        FaceDetailActivity.shareTopic(parent.activity, shareType, parent.activity.topicId, parent.activity.shareText, bitmap);
    }

    @Override
    public final void onPrepareLoad(Drawable placeHolderDrawable) {
        Log.i(parent.activity.tag, "onPrepareLoad");
    }
}
