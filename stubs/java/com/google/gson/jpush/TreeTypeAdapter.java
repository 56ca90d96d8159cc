// Stand-in for the repackaged Gson in the JPush SDK (com.google.gson.jpush.TreeTypeAdapter):
// hands on to Gson's TreeTypeAdapter (a JsonSerializer/JsonDeserializer for one exact type).
package com.google.gson.jpush;

import com.google.gson.jpush.reflect.TypeToken;

public final class TreeTypeAdapter {

	private TreeTypeAdapter() {}

	public static TypeAdapterFactory newFactory(TypeToken<?> exactType, Object typeAdapter) {
		com.google.gson.TypeAdapterFactory factory = com.google.gson.internal.bind.TreeTypeAdapter.newFactory(
				com.google.gson.reflect.TypeToken.get(exactType.getType()), typeAdapter);
		return factory::create;
	}
}
