/*
 * Finishes the notice screen on any click it receives, without checking which view was tapped.
 */
package cn.cydador.cydador.activity.user;

import android.view.View;

final class NoticeClickListener implements View.OnClickListener {
    /**
     * enclosing class object reference
     */
    private final NoticeActivity activity;

    NoticeClickListener(NoticeActivity activity) {
        this.activity = activity;
    }

    @Override
    public final void onClick(View v) {
        this.activity.finish();
    }
}
