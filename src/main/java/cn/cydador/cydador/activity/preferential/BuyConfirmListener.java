/*
 * Positive-button handler of the purchase confirmation dialog: it buys the coupon that
 * selectCoupon stored in pendingCouponId just before showing the dialog.
 */
package cn.cydador.cydador.activity.preferential;

import android.content.DialogInterface;

final class BuyConfirmListener implements DialogInterface.OnClickListener {

    final PreferentialDetailActivity activity;

    BuyConfirmListener(PreferentialDetailActivity activity) {
        this.activity = activity;
    }

    @Override
    public final void onClick(DialogInterface dialog, int which) {
        PreferentialDetailActivity.buyCoupon(activity, activity.pendingCouponId);
    }
}
