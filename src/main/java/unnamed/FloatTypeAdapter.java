package unnamed;

import java.io.IOException;

public class FloatTypeAdapter extends TypeAdapter {
  @Override
  public final Object read (JsonReader in) {
    if (in.peek() == 9) {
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
    out.value(number instanceof Float ? number : Float.valueOf(floatValue));
  }
}
