/*
 * Converts a Currency to and from its currency code, stored as a JSON string, for Gson.
 */
package unnamed;

import com.google.gson.JsonSyntaxException;
import com.google.gson.TypeAdapter;
import com.google.gson.stream.JsonReader;
import com.google.gson.stream.JsonWriter;

import java.io.IOException;
import java.util.Currency;

public class CurrencyAdapter extends TypeAdapter {

  @Override
  public final Object read(JsonReader in) throws IOException {

    String value = in.nextString();
    try {
      return Currency.getInstance(value);
    } catch (IllegalArgumentException e) {
      // An unknown code becomes a JsonSyntaxException that names the value and the reader path,
      // with the original exception as its cause.
      throw new JsonSyntaxException(ActionNames.startBuilder("Failed parsing '", value, "' as Currency; at path ").append(in.getPath()).toString(), e);
    }
  }

  @Override
  public final void write(JsonWriter out, Object value) throws IOException {
    out.value(((Currency) value).getCurrencyCode());
  }
}
