/*
 * Reports the result of a report submission as a toast, either a fixed success message or the
 * server's error text. The progress is closed in both cases, and the screen stays open.
 */
package cn.cydador.cydador.activity.user;

import android.widget.Toast;

import cn.cydador.cydador.bean.HttpEntity;

final class ReportHttpListener implements HttpEntity.HttpListener {

    private final ReportActivity activity;

    ReportHttpListener(ReportActivity activity) {
        this.activity = activity;
    }

    @Override
    public final void onSuccess(String result) {
        Toast.makeText(activity, "提交成功", Toast.LENGTH_SHORT).show();
        activity.dismissProgress();
    }

    @Override
    public final void onFailure(String error) {
        Toast.makeText(activity, error, Toast.LENGTH_SHORT).show();
        activity.dismissProgress();
    }
}
