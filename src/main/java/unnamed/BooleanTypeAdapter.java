/*
 * Gson adapter that stores Booleans as JSON strings, mapping JSON null to and from Java null.
 */
package unnamed;

import com.google.gson.TypeAdapter;
import com.google.gson.stream.JsonReader;
import com.google.gson.stream.JsonToken;
import com.google.gson.stream.JsonWriter;

import java.io.IOException;

public class BooleanTypeAdapter extends TypeAdapter {
  @Override
  public final Object read(JsonReader in) throws IOException {
    // 9 marks a JSON null token
    if (in.peek() == JsonToken.NULL) {
      in.nextNull();
      return null;
    }
    // Boolean.valueOf yields true only for "true" in any case, so every other string reads as
    // false.
    return Boolean.valueOf(in.nextString());
  }

  @Override
  public final void write(JsonWriter out, Object value) throws IOException {
    Boolean bool = (Boolean) value;
    // Passing a null String makes JsonWriter write a JSON null.
    out.value(bool == null ? null : bool.toString());
  }
}
