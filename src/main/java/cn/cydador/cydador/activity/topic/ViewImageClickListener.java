/*
 * When the image is tapped, opens ShowBigImage with the topic's image URL in the "imageUri" extra.
 * It first resets the comment input through resetCommentInput.
 */
package cn.cydador.cydador.activity.topic;

import android.content.Intent;
import android.view.View;

import cn.cydador.cydador.EMChat.activity.ShowBigImage;

final class ViewImageClickListener implements View.OnClickListener {

    final FaceDetailActivity activity;

    ViewImageClickListener(FaceDetailActivity activity) {
        this.activity = activity;
    }

    @Override
    public final void onClick(View v) {
        activity.resetCommentInput();

        Intent intent = new Intent(activity, ShowBigImage.class);
        intent.putExtra("imageUri", activity.topic.upFile);

        activity.startActivity(intent);
    }
}
