package cn.cydador.cydador.activity.user;

import android.view.View;
import android.widget.Toast;

import com.cybevel.lib.util.HttpCallback;

/**
 * On failure, sets the toggled view back to the state it had before the tap and shows the error.
 * Success does nothing because the view already shows the new state.
 */
final class NoticeCallback implements HttpCallback {

    private final NoticeActivity activity;

    private final View view;

    private final boolean enabled;

    NoticeCallback(NoticeActivity activity, View view, boolean enabled) {
        this.activity = activity;
        this.view = view;
        this.enabled = enabled;
    }

    @Override
    public final void onSuccess(String result) {
    }

    @Override
    public final void onFailure(int code, String error) {
        Toast.makeText(activity, error, Toast.LENGTH_SHORT).show();
        NoticeActivity.updateSwitchState(activity, view, !enabled);
        activity.refreshSwitches();
    }
}
