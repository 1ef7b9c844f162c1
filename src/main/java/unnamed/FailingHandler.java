/*
 * Encoder singleton whose class initializer registers, with TypeRegistry2, a chain of Protobuf tag
 * bindings for tags 1, 2 and 3. encode throws for any input, whether null or not.
 */
package unnamed;

import com.google.firebase.encoders.proto.Protobuf;

public final class FailingHandler implements Encoder {
  public static final FailingHandler INSTANCE = new FailingHandler();

  static {
    TypeRegistry2.register(
      TypeRegistry2.bind(Protobuf.class, TypeRegistry2.withTag(3, TypeRegistry2.bind(Protobuf.class, TypeRegistry2.withTag(2, TypeRegistry2.bind(Protobuf.class, new ProtobufTagImpl(1)))))));
  }

  @Override public final void encode (Object object, Object encoder) {
    if (object == null) {
      ValueHolder2 target = (ValueHolder2)encoder;
      throw null;
    }
    throw new ClassCastException();
  }
}
