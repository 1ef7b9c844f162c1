/*
 * Converts Locale values to and from JSON strings for Gson, using the same underscore-joined text
 * that Locale.toString produces.
 */
package unnamed;

import com.google.gson.TypeAdapter;
import com.google.gson.stream.JsonReader;
import com.google.gson.stream.JsonToken;
import com.google.gson.stream.JsonWriter;

import java.io.IOException;
import java.util.Locale;
import java.util.StringTokenizer;

public class LocaleTypeAdapter extends TypeAdapter {

	@Override
	public final Object read(JsonReader in) throws IOException {
		// A JSON null reads as null.
		if (in.peek() == JsonToken.NULL) {
			in.nextNull();
			return null;
		}
		// The text is split on underscores into at most three parts: language, country, variant;
		// tokens after the third are ignored.
		final StringTokenizer stringTokenizer = new StringTokenizer(in.nextString(), "_");
		final String nextToken = stringTokenizer.hasMoreElements() ? stringTokenizer.nextToken() : null;
		final String nextToken2 = stringTokenizer.hasMoreElements() ? stringTokenizer.nextToken() : null;
		final String nextToken3 = stringTokenizer.hasMoreElements() ? stringTokenizer.nextToken() : null;
		final Locale locale;
		// The constructor is chosen by how many tokens exist, e.g. "en_US" gives new Locale("en",
		// "US"), while "en" gives new Locale("en").
		if (nextToken2 == null && nextToken3 == null) {
			locale = new Locale(nextToken);
		} else if (nextToken3 == null) {
			locale = new Locale(nextToken, nextToken2);
		} else {
			locale = new Locale(nextToken, nextToken2, nextToken3);
		}
		return locale;
	}

	@Override
	public final void write(JsonWriter out, Object value) throws IOException {
		final Locale locale = (Locale) value;
		String string;
		if (locale == null) {
			// A null locale is written as a JSON null, matching the null handling in read.
			string = null;
		} else {
			string = locale.toString();
		}
		out.value(string);
	}
}
