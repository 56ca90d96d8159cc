package cn.cydador.cydador.activity.topic;

import android.view.View;

import cn.cydador.cydador.R;
import cn.cydador.cydador.util.ViewAnimator;

final class ActionClickListener implements View.OnClickListener {

    final FaceDetailActivity activity;

    ActionClickListener(FaceDetailActivity activity) {
        this.activity = activity;
    }

    @Override
    public final void onClick(View v) {
        switch (v.getId()) {
            case R.id.love_button:
                FaceDetailActivity.likeTopic(activity);

                break;
            case R.id.thumb_image:
                ViewAnimator.animateOut(activity, v, new ActionCallback(this));

                break;
            case R.id.delete_button:
                activity.lastClickedPosition = (int) v.getTag();
                activity.deleteCommentDialog.show();

                break;
        }
    }
}
