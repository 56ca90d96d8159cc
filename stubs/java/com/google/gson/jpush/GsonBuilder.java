// Stand-in for the repackaged Gson in the JPush SDK (com.google.gson.jpush.GsonBuilder):
// the settings that Gson's constructor takes, at Gson's defaults.
package com.google.gson.jpush;

import com.google.gson.FieldNamingPolicy;
import com.google.gson.FieldNamingStrategy;
import com.google.gson.InstanceCreator;
import com.google.gson.LongSerializationPolicy;
import com.google.gson.jpush.internal.Excluder;

import java.lang.reflect.Type;
import java.text.DateFormat;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * Unlike Gson's GsonBuilder, this stub has no methods at all, so nothing here builds a Gson.
 */
public final class GsonBuilder {

	public Excluder excluder = new Excluder();
	public LongSerializationPolicy longSerializationPolicy = LongSerializationPolicy.DEFAULT;
	public FieldNamingStrategy fieldNamingPolicy = FieldNamingPolicy.IDENTITY;
	public final Map<Type, InstanceCreator<?>> instanceCreators = new HashMap<Type, InstanceCreator<?>>();
	public final List<TypeAdapterFactory> factories = new ArrayList<TypeAdapterFactory>();
	public final List<TypeAdapterFactory> hierarchyFactories = new ArrayList<TypeAdapterFactory>();
	public boolean serializeNulls;
	public String datePattern;
	public int dateStyle = DateFormat.DEFAULT;
	public int timeStyle = DateFormat.DEFAULT;
	public boolean complexMapKeySerialization;
	public boolean serializeSpecialFloatingPointValues;
	public boolean escapeHtmlChars = true;
	public boolean prettyPrinting;
	public boolean generateNonExecutableJson;

	public GsonBuilder() {}
}
