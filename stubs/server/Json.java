// Part of the stand-in for the app's PHP API server: JSON in and out (Gson).
package server;

import com.google.gson.Gson;
import com.google.gson.GsonBuilder;
import com.google.gson.reflect.TypeToken;

import java.util.LinkedHashMap;
import java.util.Map;

/** Reads request bodies into maps and writes replies. */
final class Json {

	private static final Gson GSON = new GsonBuilder().disableHtmlEscaping().create();

	private Json() {
	}

	static Map<String, Object> parseObject(String text) {
		Map<String, Object> map = GSON.fromJson(text, new TypeToken<LinkedHashMap<String, Object>>() {
		}.getType());
		return map != null ? map : new LinkedHashMap<String, Object>();
	}

	static String write(Object value) {
		return GSON.toJson(value);
	}
}
