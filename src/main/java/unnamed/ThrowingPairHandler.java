package unnamed;

public final class ThrowingPairHandler implements Encoder {
  public static final ThrowingPairHandler INSTANCE = new ThrowingPairHandler();

  static {
    Class<ValueType> type = ValueType.class;
    Class<ValueType> sameType = ValueType.class;
    FieldSchemas.register(FieldSchemas.forType(ValueType.class, FieldSchemas.tagged(3, FieldSchemas.forType(sameType, FieldSchemas.tagged(2, FieldSchemas.forType(type, new FieldSpec(1)))))));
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
