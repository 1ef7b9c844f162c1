/*
 * Gson adapter that converts between URL objects and their string form. JSON null and the literal
 * string "null" both read as null, and a null URL is written as JSON null.
 */
package unnamed;

import com.google.gson.TypeAdapter;
import com.google.gson.stream.JsonReader;
import com.google.gson.stream.JsonToken;
import com.google.gson.stream.JsonWriter;

import java.io.IOException;
import java.net.URL;

public class UrlTypeAdapter extends TypeAdapter {
	@Override
	public final Object read (JsonReader in) {
		try {
			// 9 is the null token
			if(in.peek() == JsonToken.NULL){
				in.nextNull();
				return null;
			}
			String nextString = in.nextString();
			if(nextString.equals("null")){
				return null;
			}
			else {
				// A malformed string makes the URL constructor throw, and the catch below passes
				// that exception on as it is.
				return new URL(nextString);
			}
		} catch (Throwable thrown) {
			// Any throwable, checked or not, leaves read unchanged and unwrapped even though read
			// declares no exceptions.
			throw sneakyThrow(thrown);
		}
	}
	@Override
	public final void write (JsonWriter out, Object value) throws IOException {
		URL url = (URL) value;
		out.value(url == null ? null : url.toExternalForm());
	}

	// Rethrows checked exceptions without declaring them
	private static <T extends Throwable> RuntimeException sneakyThrow (Throwable thrown) throws T {
		// The cast to T is erased at runtime, so it never fails and the original exception is
		// thrown as it is.
		throw (T) thrown;
	}
}
