// Stand-in for the repackaged Gson in the JPush SDK (com.google.gson.jpush.internal.Excluder):
// a() copies it; with e set, Gson skips every field that has no @Expose.
package com.google.gson.jpush.internal;

import com.google.gson.ExclusionStrategy;
import com.google.gson.FieldAttributes;
import com.google.gson.jpush.annotations.Expose;

public final class Excluder implements ExclusionStrategy {

	public boolean e;

	public Excluder a() {
		Excluder copy = new Excluder();
		copy.e = e;
		return copy;
	}

	@Override
	public boolean shouldSkipField(FieldAttributes field) {
		return e && field.getAnnotation(Expose.class) == null;
	}

	@Override
	public boolean shouldSkipClass(Class<?> type) {
		return false;
	}
}
