package unnamed;

import com.google.firebase.encoders.proto.Protobuf;

public final class ThrowingVisitor implements Encoder {
  public static final ThrowingVisitor INSTANCE = new ThrowingVisitor();

  // No value can be encoded: null fails after the output check, anything else is the wrong type.
  @Override
  public final void encode(Object value, Object output) {
    if (value == null) {
      // A null value also needs a ValueHolder2 output, or the cast fails first.
      ValueHolder2 context = (ValueHolder2) output;
      // Throwing null raises a NullPointerException.
      throw null;
    }
    throw new ClassCastException();
  }

  static {
    // Registers Protobuf with nested tags 3, 2 and 1 when the class loads.
    TypeRegistry2.register(
        TypeRegistry2.bind(Protobuf.class,
            TypeRegistry2.withTag(
                3,
                TypeRegistry2.bind(Protobuf.class,
                    TypeRegistry2.withTag(
                        2,
                        TypeRegistry2.bind(Protobuf.class,
                            new ProtobufTagImpl(1)))))));
  }
}
