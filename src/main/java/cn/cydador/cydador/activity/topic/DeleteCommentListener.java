package cn.cydador.cydador.activity.topic;

import android.util.Log;

import com.cybevel.lib.util.HttpCallback;

/**
 * Answer to deleting a comment: the row is already gone from the list, so the answer is only
 * logged.
 */
final class DeleteCommentListener implements HttpCallback {

    final FaceDetailActivity activity;

    DeleteCommentListener(FaceDetailActivity activity) {
        this.activity = activity;
    }

    @Override
    public final void onFailure(int code, String message) {
        Log.w(activity.tag, "删除评论失败 code=" + code);
    }

    @Override
    public final void onSuccess(String response) {
        Log.i(activity.tag, "删除评论 " + response);
    }
}
