/*
 * Handles a chosen share type for the current topic. It first builds the share text from the
 * author's nickname and content. The qq type gets the image URL directly. Any other type loads the
 * image through Picasso into a ShareBitmapTarget, which performs the share.
 */
package cn.cydador.cydador.activity.topic;

import android.text.TextUtils;

import cn.cydador.cydador.util.share.QqShare;
import cn.cydador.cydador.widget.ShareDialog.ShareType;
import cn.cydador.cydador.widget.ShareListener;

import com.squareup.picasso.Picasso;
import com.squareup.picasso.RequestCreator;

final class ShareSelectListener implements ShareListener {

    final FaceDetailActivity activity;

    ShareSelectListener(FaceDetailActivity activity) {
        this.activity = activity;
    }

    @Override
    public final void onShare(ShareType shareType) {
        if (TextUtils.isEmpty(activity.topic.content)) {
            // With empty or null content, the nickname appears twice: once before the fixed phrase
            // and once inside the trailing phrase.
            activity.shareText = activity.topic.nickName + "靠脸吃饭啦~" + activity.topic.nickName + "是用户在我们平台的昵称";
        } else {
            activity.shareText = activity.topic.nickName + "靠脸吃饭啦~" + activity.topic.content;
        }

        if (shareType == ShareType.qq) {
            QqShare.shareToQq(activity, activity.topicId, activity.shareText, activity.topic.upFile);
        } else {
            RequestCreator creator = Picasso.with(activity)
                    .load(activity.topic.upFile);

            if (shareType == ShareType.sina) {
                // The sina type asks for a 700×700 bitmap; every other non-qq type gets 100×100.
                creator.resize(700, 700);
            } else {
                creator.resize(100, 100);
            }

            // The target is kept on the activity because Picasso holds targets only weakly; a
            // target with no other reference could be collected before onBitmapLoaded runs.
            activity.picassoTarget = new ShareBitmapTarget(this, shareType);

            creator.into(activity.picassoTarget);
        }
    }
}
