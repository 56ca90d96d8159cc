/*
 * Handles the reply to a want or been submission. wantType is the action code that was sent. With
 * 1, success disables the want button and broadcasts the shop id through AppUtils.broadcastShopGo;
 * any other value disables the been button. A failure only shows the message.
 */
package cn.cydador.cydador.activity.preferential;

import android.widget.Toast;

import cn.cydador.cydador.bean.HttpEntity;
import cn.cydador.cydador.util.AppUtils;

final class WantResultListener implements HttpEntity.HttpListener {

    final int wantType;

    final PreferentialDetailActivity activity;

    WantResultListener(PreferentialDetailActivity activity, int wantType) {
        this.activity = activity;
        this.wantType = wantType;
    }

    @Override
    public final void onFailure(String responseTip) {
        Toast.makeText(activity, responseTip, Toast.LENGTH_SHORT).show();
        activity.hideProgressDialog();
    }

    @Override
    public final void onSuccess(String responseData) {
        if (wantType == 1) {
            activity.wantButton.setEnabled(false);
            AppUtils.broadcastShopGo(activity, activity.shopId);
        } else {
            activity.beenButton.setEnabled(false);
        }
        activity.hideProgressDialog();
    }
}
