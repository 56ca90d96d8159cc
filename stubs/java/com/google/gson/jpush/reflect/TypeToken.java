// Stand-in for the repackaged Gson in the JPush SDK (com.google.gson.jpush.reflect.TypeToken):
// holds Gson's own TypeToken.
package com.google.gson.jpush.reflect;

import java.lang.reflect.Type;

public class TypeToken<T> {

	private final com.google.gson.reflect.TypeToken<T> token;

	/**
	 * The constructor is private, so unlike Gson's TypeToken no anonymous subclass can capture a
	 * generic type.
	 */
	private TypeToken(com.google.gson.reflect.TypeToken<T> token) {
		this.token = token;
	}

	public static <T> TypeToken<T> get(Class<T> type) {
		return new TypeToken<T>(com.google.gson.reflect.TypeToken.get(type));
	}

	public final Type getType() {
		return token.getType();
	}
}
