package unnamed;

public final class ThrowingPairHandler implements Encoder {
  public static final ThrowingPairHandler INSTANCE = new ThrowingPairHandler();

  static {
    Class<TagAnnotation> type = TagAnnotation.class;
    Class<TagAnnotation> sameType = TagAnnotation.class;
    TypeRegistry2.register(TypeRegistry2.bind(TagAnnotation.class, TypeRegistry2.withTag(3, TypeRegistry2.bind(sameType, TypeRegistry2.withTag(2, TypeRegistry2.bind(type, new ProtobufTagImpl(1)))))));
  }

  @Override
  public void accept(Object value, Object sink) {
    if (value == null) {
      ValueHolder2 holder = (ValueHolder2) sink;
      throw null;
    }
    throw new ClassCastException();
  }
}
