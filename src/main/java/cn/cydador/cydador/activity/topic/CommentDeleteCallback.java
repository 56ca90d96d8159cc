/*
 * HTTP callback for the comment delete request. On success it calls the activity's initListeners;
 * on failure it only shows a short toast and ignores the error number and message.
 */
package cn.cydador.cydador.activity.topic;

import android.widget.Toast;

import com.cybevel.lib.util.HttpCallback;

final class CommentDeleteCallback implements HttpCallback {

    final FaceDetailActivity activity;

    CommentDeleteCallback(FaceDetailActivity activity) {
        this.activity = activity;
    }

    @Override
    public final void onSuccess(String response) {
        activity.initListeners();
    }

    @Override
    public final void onFailure(int errorNo, String strMsg) {
        Toast.makeText(activity, "response", Toast.LENGTH_SHORT).show();
    }
}
