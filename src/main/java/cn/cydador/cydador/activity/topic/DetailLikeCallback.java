/*
 * Runs when the badge image's hide animation ends. It calls FaceDetailActivity.likeTopic through
 * the owning listener's activity, so the like starts only after the animation.
 */
package cn.cydador.cydador.activity.topic;

import cn.cydador.cydador.util.OnHideAnimationEndListener;

final class DetailLikeCallback implements OnHideAnimationEndListener {

    final ActionClickListener parent;

    DetailLikeCallback(ActionClickListener parent) {
        this.parent = parent;
    }

    @Override
    public final void onHidden() {
        FaceDetailActivity.likeTopic(parent.activity);
    }
}
