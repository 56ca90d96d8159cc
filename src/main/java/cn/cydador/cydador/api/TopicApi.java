/*
 * Topic and follow actions. Each is a POST through HttpRequests to a URL whose user_id and
 * auth_token placeholders are filled from the logged-in user.
 */
package cn.cydador.cydador.api;

import android.content.Context;

import cn.cydador.cydador.bean.HttpEntity;
import cn.cydador.cydador.bean.HttpEntity.Method;

public final class TopicApi {
	
	public static void likeTopic(Context context, HttpEntity httpEntity) {
		HttpRequests.send(context, Method.POST, httpEntity, "https://www.server.example/?m=api&c=topic_like&a=add&user_id={user_id}&auth_token={auth_token}", null);
	}
	
	public static void followUser(Context context, HttpEntity httpEntity) {
		// Follow and unfollow hand the caller only the attention_relation field of the response.
		HttpRequests.send(context, Method.POST, httpEntity, "https://www.server.example/?m=api&c=user_attention&a=add&user_id={user_id}&auth_token={auth_token}", "attention_relation");
	}
	
	public static void unfollowUser(Context context, HttpEntity httpEntity) {
		HttpRequests.send(context, Method.POST, httpEntity, "https://www.server.example/?m=api&c=user_attention&a=delete&user_id={user_id}&auth_token={auth_token}", "attention_relation");
	}
	
	public static void commentTopic(Context context, HttpEntity httpEntity) {
		// Like, comment and delete pass null, so the caller gets the raw response body.
		HttpRequests.send(context, Method.POST, httpEntity, "https://www.server.example/?m=api&c=topic_comment&a=add&user_id={user_id}&auth_token={auth_token}", null);
	}
	
	public static void deleteTopic(Context context, HttpEntity httpEntity) {
		HttpRequests.send(context, Method.POST, httpEntity, "https://www.server.example/?m=api&c=topic&a=delete&user_id={user_id}&auth_token={auth_token}", null);
	}
}
