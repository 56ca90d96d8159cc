/*
 * Routes taps on a coupon row's buy view to selectCoupon, reading the coupon id from the view tag
 * that addCouponViews set on it.
 */
package cn.cydador.cydador.activity.preferential;

import android.view.View;

final class CouponClickListener implements View.OnClickListener {

    final PreferentialDetailActivity activity;

    CouponClickListener(PreferentialDetailActivity activity) {
        this.activity = activity;
    }

    @Override
    public final void onClick(View clicked) {
        String couponId = (String) clicked.getTag();
        PreferentialDetailActivity.selectCoupon(activity, couponId);
    }
}
