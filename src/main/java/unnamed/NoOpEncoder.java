/*
 * Encoder whose writeFields throws on every call; loading the class registers nested FieldOption
 * bindings through TypeRegistry2.
 */
package unnamed;

public final class NoOpEncoder implements Encoder {
  public static final NoOpEncoder INSTANCE = new NoOpEncoder();

  static {
    TypeRegistry2.register(TypeRegistry2.bind(FieldOption.class, TypeRegistry2.withTag(2, TypeRegistry2.bind(FieldOption.class, new ProtobufTagAnnotation(1)))));
  }

  @Override
  public void writeFields(Object value, Object target) {
    if(value == null) {
      // The cast runs first, so a null value with a target that is not a ValueHolder2 throws
      // ClassCastException instead of NullPointerException.
      ValueHolder2 context = (ValueHolder2)target;
      throw null;
    }
    throw new ClassCastException();
  }
}
