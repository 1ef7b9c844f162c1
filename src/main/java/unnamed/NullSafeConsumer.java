/*
 * An Encoder whose class initialiser registers FieldOption bindings tagged 1 to 5 with
 * TypeRegistry2, and whose encode method never returns normally.
 */
package unnamed;

public final class NullSafeConsumer implements Encoder {
  public static final NullSafeConsumer INSTANCE = new NullSafeConsumer();

  static {
    Class<FieldOption> cls = FieldOption.class;
    Class<FieldOption> cls2 = FieldOption.class;
    Class<FieldOption> cls3 = FieldOption.class;
    // The bindings nest from the inside out. Tag 1 binds a ProtobufTagAnnotation directly, each
    // outer withTag wraps the previous binding up to tag 5, and the result is registered once when
    // the class loads.
    TypeRegistry2.register(
        TypeRegistry2.bind(
            FieldOption.class,
            TypeRegistry2.withTag(
                5,
                TypeRegistry2.bind(
                    cls2,
                    TypeRegistry2.withTag(
                        4,
                        TypeRegistry2.bind(
                            cls3,
                            TypeRegistry2.withTag(
                                3,
                                TypeRegistry2.bind(
                                    cls,
                                    TypeRegistry2.withTag(
                                        2,
                                        TypeRegistry2.bind(FieldOption.class, new ProtobufTagAnnotation(1)))))))))));
  }

  // Every call fails: null values end in a NullPointerException, others in a ClassCastException.
  @Override
  public final void encode(Object value, Object target) {
    if (value == null) {
      // If target is not a ValueHolder2, this cast fails first with a ClassCastException.
      ValueHolder2 writer = (ValueHolder2) target;
      throw null;
    }
    throw new ClassCastException();
  }
}
