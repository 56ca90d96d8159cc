/*
 * Receives shop-go broadcasts for PreferentialFragment and tells its adapter to update the shop
 * whose id arrives in the shopId extra. Other actions are ignored.
 */
package cn.cydador.cydador.activity.preferential;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;

final class ShopGoReceiver extends BroadcastReceiver {

    final PreferentialFragment fragment;

    ShopGoReceiver(PreferentialFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public final void onReceive(Context context, Intent intent) {
        // Switching on a String throws if the intent has no action.
        switch (intent.getAction()) {
            case "action.shop.go":
                // 更新该商家的已去状态
                String shopId = intent.getStringExtra("shopId");
                fragment.shopAdapter.updateItemGo(shopId);
                break;
        }
    }

}
