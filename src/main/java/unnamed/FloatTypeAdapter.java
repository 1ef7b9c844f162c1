/*
 * Gson TypeAdapter for float values. JSON null maps to Java null and back, and numbers are read as
 * doubles and then narrowed to float.
 */
package unnamed;

import com.google.gson.TypeAdapter;
import com.google.gson.stream.JsonReader;
import com.google.gson.stream.JsonToken;
import com.google.gson.stream.JsonWriter;

import java.io.IOException;

public class FloatTypeAdapter extends TypeAdapter {
  @Override
  public final Object read (JsonReader in) throws IOException {
    if (in.peek() == JsonToken.NULL) {
      in.nextNull();
      return null;
    }
    return (float)in.nextDouble();
  }

  @Override public final void write (JsonWriter out, Object value) throws IOException {
    Number number = (Number)value;
    if (number == null) {
      out.nullValue();
      return;
    }
    float floatValue = number.floatValue();
    // Any Number that is not already a Float is converted to one first, so a Double or Long is
    // written with float precision.
    out.value(number instanceof Float ? number : Float.valueOf(floatValue));
  }
}
