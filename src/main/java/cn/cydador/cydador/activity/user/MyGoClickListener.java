/*
 * Handles clicks on the MyGo screen. The title back view finishes the activity, and clicks from
 * any other view are ignored.
 */
package cn.cydador.cydador.activity.user;

import android.view.View;

import cn.cydador.cydador.R;

final class MyGoClickListener implements View.OnClickListener {

    private final MyGoActivity activity;

    MyGoClickListener(MyGoActivity activity) {
        this.activity = activity;
    }

    @Override
    public final void onClick(View view) {
        switch (view.getId()) {
            case R.id.title_back:
                activity.finish();
                break;
            default:
                break;
        }
    }
}
