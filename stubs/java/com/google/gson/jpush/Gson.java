// Stand-in for the repackaged Gson in the JPush SDK (com.google.gson.jpush.Gson):
// built from a GsonBuilder's settings, it hands the work on to Gson.
package com.google.gson.jpush;

import com.google.gson.FieldNamingStrategy;
import com.google.gson.InstanceCreator;
import com.google.gson.LongSerializationPolicy;
import com.google.gson.jpush.internal.Excluder;

import java.lang.reflect.Type;
import java.util.List;
import java.util.Map;

public final class Gson {

	private final com.google.gson.Gson gson;

	public Gson(Excluder excluder, FieldNamingStrategy fieldNamingPolicy, Map<Type, InstanceCreator<?>> instanceCreators,
			boolean serializeNulls, boolean complexMapKeySerialization, boolean generateNonExecutableJson,
			boolean htmlSafe, boolean prettyPrinting, boolean serializeSpecialFloatingPointValues,
			LongSerializationPolicy longSerializationPolicy, List<TypeAdapterFactory> typeAdapterFactories) {
		com.google.gson.GsonBuilder builder = new com.google.gson.GsonBuilder()
				.setExclusionStrategies(excluder)
				.setFieldNamingStrategy(fieldNamingPolicy)
				.setLongSerializationPolicy(longSerializationPolicy);
		for (Map.Entry<Type, InstanceCreator<?>> creator : instanceCreators.entrySet())
			builder.registerTypeAdapter(creator.getKey(), creator.getValue());
		if (serializeNulls)
			builder.serializeNulls();
		if (complexMapKeySerialization)
			builder.enableComplexMapKeySerialization();
		if (generateNonExecutableJson)
			builder.generateNonExecutableJson();
		if (!htmlSafe)
			builder.disableHtmlEscaping();
		if (prettyPrinting)
			builder.setPrettyPrinting();
		if (serializeSpecialFloatingPointValues)
			builder.serializeSpecialFloatingPointValues();
		// Gson's builder reverses what it is given; the list here is already in the order of use
		for (int i = typeAdapterFactories.size() - 1; i >= 0; i--)
			builder.registerTypeAdapterFactory(typeAdapterFactories.get(i));
		gson = builder.create();
	}

	public <T> T fromJson(String json, Class<T> type) {
		return gson.fromJson(json, type);
	}
}
