/*
 * Handles the shop request sent by refresh(). On success it parses the reply into a Shop, stores
 * it in the activity's shop field and renders it with showShop; on failure it shows the message.
 * Both paths hide the progress dialog.
 */
package cn.cydador.cydador.activity.preferential;

import android.widget.Toast;

import cn.cydador.cydador.bean.HttpEntity;
import cn.cydador.cydador.bean.Shop;
import cn.cydador.cydador.util.JsonParser;

final class ShopLoadListener implements HttpEntity.HttpListener {

    final PreferentialDetailActivity activity;

    ShopLoadListener(PreferentialDetailActivity activity) {
        this.activity = activity;
    }

    @Override
    public final void onFailure(String responseTip) {
        Toast.makeText(activity, responseTip, Toast.LENGTH_SHORT).show();
        activity.hideProgressDialog();
    }

    @Override
    public final void onSuccess(String responseData) {
        // The shop is stored before showShop runs, so the click handlers attached there find shop
        // already set.
        activity.shop = JsonParser.fromJson(responseData, Shop.class);
        PreferentialDetailActivity.showShop(activity, activity.shop);
        activity.hideProgressDialog();
    }
}
