// Stand-in for the repackaged Gson in the JPush SDK (com.google.gson.jpush.DefaultDateTypeAdapter):
// writes and reads java.util.Date, java.sql.Timestamp and java.sql.Date in one date format.
package com.google.gson.jpush;

import com.google.gson.JsonDeserializationContext;
import com.google.gson.JsonDeserializer;
import com.google.gson.JsonElement;
import com.google.gson.JsonPrimitive;
import com.google.gson.JsonSerializationContext;
import com.google.gson.JsonSerializer;
import com.google.gson.JsonSyntaxException;

import java.lang.reflect.Type;
import java.sql.Timestamp;
import java.text.DateFormat;
import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.Locale;

/**
 * Gson's DefaultDateTypeAdapter falls back to the default-locale format and then ISO 8601 when
 * parsing fails, but this stub parses with one US-locale format only.
 */
public final class DefaultDateTypeAdapter implements JsonSerializer<Date>, JsonDeserializer<Date> {

	private final DateFormat format;

	public DefaultDateTypeAdapter(String datePattern) {
		format = new SimpleDateFormat(datePattern, Locale.US);
	}

	public DefaultDateTypeAdapter(int dateStyle, int timeStyle) {
		format = DateFormat.getDateTimeInstance(dateStyle, timeStyle, Locale.US);
	}

	@Override
	public synchronized JsonElement serialize(Date date, Type type, JsonSerializationContext context) {
		return new JsonPrimitive(format.format(date));
	}

	@Override
	public synchronized Date deserialize(JsonElement json, Type type, JsonDeserializationContext context) {
		try {
			Date date = format.parse(json.getAsString());
			if (type == Timestamp.class)
				return new Timestamp(date.getTime());
			if (type == java.sql.Date.class)
				return new java.sql.Date(date.getTime());
			return date;
		} catch (ParseException e) {
			throw new JsonSyntaxException(json.getAsString(), e);
		}
	}
}
