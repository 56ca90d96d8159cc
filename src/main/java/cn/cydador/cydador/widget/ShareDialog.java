/*
 * Shows a title-less dialog pinned to the bottom of the screen at full screen width, with a cancel
 * button and four share buttons. Every button dismisses it, and the four share buttons then report
 * a ShareType to the ShareListener when one was given.
 */
package cn.cydador.cydador.widget;

import android.app.Dialog;
import android.content.Context;
import android.view.Gravity;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import com.cybevel.lib.util.ScreenUtil;

import cn.cydador.cydador.R;

public final class ShareDialog extends Dialog implements View.OnClickListener {
    private ShareListener listener;

    public ShareDialog(Context context, ShareListener listener) {
        super(context);
        this.listener = listener;

        // Setup
        requestWindowFeature(Window.FEATURE_NO_TITLE);
        getWindow().setBackgroundDrawableResource(android.R.color.transparent);
        setContentView(R.layout.dialog_share);

        // Window setup
        Window window = getWindow();
        WindowManager.LayoutParams windowParams = window.getAttributes();
        // The window's attribute object gets the screen width from ScreenUtil, and BOTTOM gravity
        // anchors the window to the bottom edge.
        windowParams.width = ScreenUtil.getScreenWidth(context);
        window.setGravity(Gravity.BOTTOM);

        // Setup event
        View cancel = findViewById(R.id.dialog_share_cancel_button);
        View wechat = findViewById(R.id.dialog_share_wechat_button);
        View moments = findViewById(R.id.dialog_share_moments_button);
        View weibo = findViewById(R.id.dialog_share_weibo_button);
        View qq = findViewById(R.id.dialog_share_qq_button);
        cancel.setOnClickListener(this);
        wechat.setOnClickListener(this);
        moments.setOnClickListener(this);
        weibo.setOnClickListener(this);
        qq.setOnClickListener(this);
    }

    @Override
    public final void onClick(View v) {
        switch (v.getId()) {
            case R.id.dialog_share_cancel_button:
                dismiss();
                break;
            default:
                // dismiss comes before the callback, so onShare runs after the dialog has started
                // closing; with a null listener the click only dismisses.
                dismiss();
                if (listener == null) {
                    break;
                }
                // An id not listed here only dismisses.
                switch (v.getId()) {
                    case R.id.dialog_share_wechat_button:
                        listener.onShare(ShareType.wechat);
                        break;
                    case R.id.dialog_share_moments_button:
                        listener.onShare(ShareType.wechatMoments);
                        break;
                    case R.id.dialog_share_weibo_button:
                        listener.onShare(ShareType.sina);
                        break;
                    case R.id.dialog_share_qq_button:
                        listener.onShare(ShareType.qq);
                        break;
                }
                break;
        }
    }

    /**
     * The moments button maps to wechatMoments and the weibo button maps to sina.
     */
    public enum ShareType {
        wechat, wechatMoments, sina, qq
    }
}
