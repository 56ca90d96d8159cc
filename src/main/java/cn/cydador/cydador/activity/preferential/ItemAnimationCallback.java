/*
 * Runs when a shop row's go button finishes its hide animation. It reads the list position from
 * the view's tag, looks up that shop in the fragment's adapter and posts a shop-went record
 * through ShopWentApi. It then broadcasts the shop id so ShopGoReceiver can update that row.
 */
package cn.cydador.cydador.activity.preferential;

import android.view.View;

import cn.cydador.cydador.activity.base.BaseApplication;
import cn.cydador.cydador.bean.HttpEntity;
import cn.cydador.cydador.bean.Shop;
import cn.cydador.cydador.api.ShopWentApi;
import cn.cydador.cydador.util.AppUtils;
import cn.cydador.cydador.util.OnHideAnimationEndListener;

import java.util.HashMap;

final class ItemAnimationCallback implements OnHideAnimationEndListener {

    final ItemGoClickListener listener;
    final View view;

    ItemAnimationCallback(ItemGoClickListener listener, View view) {
        this.listener = listener;
        this.view = view;
    }

    @Override
    public final void onHidden() {
        // The tag must hold an Integer position; a missing tag makes this unboxing throw.
        int position = (int) view.getTag();
        PreferentialFragment fragment = listener.fragment;
        Shop data = fragment.shopAdapter.getItem(position);

        HttpEntity entity = new HttpEntity();
        entity.who = fragment;
        entity.params = new HashMap<>();
        // 登录用户ID
        entity.params.put("user_id", BaseApplication.localUser.userId);
        // 商家id
        entity.params.put("shop_id", data.shopId);
        // 类型
        entity.params.put("type", "1");
        ShopWentApi.addShopWent(fragment.getActivity(), entity);
        // 发送广播
        AppUtils.broadcastShopGo(fragment.getActivity(), data.shopId);
    }

}
