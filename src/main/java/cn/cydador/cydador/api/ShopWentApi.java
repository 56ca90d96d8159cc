/*
 * Records a shop visit by POSTing the entity's params to the shop_user_went add endpoint.
 * HttpRequests fills user_id and auth_token into the URL, and the raw body goes back to the
 * caller.
 */
package cn.cydador.cydador.api;

import android.content.Context;

import cn.cydador.cydador.bean.HttpEntity;
import cn.cydador.cydador.bean.HttpEntity.Method;

public final class ShopWentApi {
	public static void addShopWent(Context context, HttpEntity httpEntity) {
		HttpRequests.send(context, Method.POST, httpEntity, "https://www.server.example/?m=api&c=shop_user_went&a=add&user_id={user_id}&auth_token={auth_token}", null);
	}
}
