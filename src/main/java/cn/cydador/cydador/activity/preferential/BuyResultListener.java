/*
 * Receives the outcome of the coupon purchase request. A failure shows the server's message and a
 * success shows a fixed confirmation text. Both paths close the progress dialog that buyCoupon
 * opened.
 */
package cn.cydador.cydador.activity.preferential;

import android.widget.Toast;

import cn.cydador.cydador.R;
import cn.cydador.cydador.bean.HttpEntity;

final class BuyResultListener implements HttpEntity.HttpListener {

    final PreferentialDetailActivity activity;

    BuyResultListener(PreferentialDetailActivity activity) {
        this.activity = activity;
    }

    @Override
    public final void onFailure(String responseTip) {
        Toast.makeText(activity, responseTip, Toast.LENGTH_SHORT).show();
        activity.hideProgressDialog();
    }

    @Override
    public final void onSuccess(String responseData) {
        Toast.makeText(activity, R.string.coupon_buy_success, Toast.LENGTH_SHORT).show();
        activity.hideProgressDialog();
    }
}
