package cn.cydador.cydador.util;

import com.google.gson.FieldNamingStrategy;
import com.google.gson.Gson;
import com.google.gson.GsonBuilder;
import com.google.gson.TypeAdapter;
import com.google.gson.internal.bind.TypeAdapters;
import com.google.gson.reflect.TypeToken;
import com.google.gson.stream.JsonReader;
import com.google.gson.stream.JsonToken;
import com.google.gson.stream.JsonWriter;

import java.io.IOException;
import java.lang.reflect.Field;
import java.util.ArrayList;
import java.util.List;
import java.util.Map;

/**
 * 把服务器返回的json转换为bean
 *
 * A field is read under the key that its class's static MAP_KEY gives it, else under its own name.
 * A String field that meets a json object or array takes its json text.
 */
public class JsonParser {

	/**
	 * One shared Gson, so the naming rule and the String adapter apply to every class parsed here.
	 */
	private static final Gson gson = new GsonBuilder()
			.setFieldNamingStrategy(new MapKeyNaming())
			.registerTypeAdapter(String.class, new JsonTextAdapter())
			.create();

	public static <T> T fromJson(String json, Class<T> cls) {
		return gson.fromJson(json, cls);
	}

	/**
	 * Never returns null: an empty or null json gives an empty list.
	 */
	public static <T> List<T> fromJsonArray(String json, Class<T> cls) {
		List<T> list = gson.fromJson(json, TypeToken.getParameterized(List.class, cls).getType());
		// Gson gives null rather than throwing for empty input.
		return list == null ? new ArrayList<T>() : list;
	}

	private static final class MapKeyNaming implements FieldNamingStrategy {
		@Override
		public String translateName(Field f) {
			try {
				// MAP_KEY must be a public static Map from field name to json key. Anything else
				// throws and falls back to the field name.
				Map<?, ?> keys = (Map<?, ?>) f.getDeclaringClass().getField("MAP_KEY").get(null);
				Object key = keys.get(f.getName());
				if (key != null) {
					return (String) key;
				}
			} catch (Exception e) {
				// no MAP_KEY: the field name is the key
			}
			return f.getName();
		}
	}

	private static final class JsonTextAdapter extends TypeAdapter<String> {
		@Override
		public void write(JsonWriter out, String value) throws IOException {
			out.value(value);
		}

		@Override
		public String read(JsonReader in) throws IOException {
			JsonToken token = in.peek();
			if (token == JsonToken.BEGIN_OBJECT || token == JsonToken.BEGIN_ARRAY) {
				// For example, {"a":1} met by a String field is kept as the text {"a":1}.
				return TypeAdapters.JSON_ELEMENT.read(in).toString();
			}
			// Anything else, json null included, is read the way Gson usually reads a String.
			return TypeAdapters.STRING.read(in);
		}
	}
}
