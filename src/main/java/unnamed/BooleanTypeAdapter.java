package unnamed;

import java.io.IOException;

public class BooleanTypeAdapter extends z4e {
  @Override
  public final Object a(JsonReader2 in) {
    // 9 marks a JSON null token
    if (in.peek() == 9) {
      in.nextNull();
      return null;
    }
    return Boolean.valueOf(in.nextBoolean());
  }

  @Override
  public final void b(jx6 out, Object value) throws IOException {
    Boolean bool = (Boolean) value;
    out.D(bool == null ? "null" : bool.toString());
  }
}
