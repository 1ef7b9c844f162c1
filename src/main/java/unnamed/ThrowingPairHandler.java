/*
 * Registers bindings for Protobuf with tags 1, 2 and 3 nested through TypeRegistry2 when the class
 * loads. accept never returns normally: a null value throws a NullPointerException, and any other
 * value throws ClassCastException.
 */
package unnamed;

import com.google.firebase.encoders.proto.Protobuf;

public final class ThrowingPairHandler implements Encoder {
  public static final ThrowingPairHandler INSTANCE = new ThrowingPairHandler();

  static {
    Class<Protobuf> type = Protobuf.class;
    Class<Protobuf> sameType = Protobuf.class;
    TypeRegistry2.register(TypeRegistry2.bind(Protobuf.class, TypeRegistry2.withTag(3, TypeRegistry2.bind(sameType, TypeRegistry2.withTag(2, TypeRegistry2.bind(type, new ProtobufTagImpl(1)))))));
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
