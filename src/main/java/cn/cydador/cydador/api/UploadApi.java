/*
 * Uploads the entity's files and params by POST. The URL has no user placeholders, and the raw
 * body is passed to the caller.
 */
package cn.cydador.cydador.api;

import android.content.Context;

import cn.cydador.cydador.bean.HttpEntity;
import cn.cydador.cydador.bean.HttpEntity.Method;

public final class UploadApi {
	
	public static void upload(Context context, HttpEntity httpEntity) {
		HttpRequests.send(context, Method.POST, httpEntity, "https://www.server.example/?m=api&c=api&a=uploads", null);
	}
}
