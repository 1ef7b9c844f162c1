/*
 * Shared Encoder instance; loading the class registers with TypeRegistry2 a Protobuf binding built
 * on ProtobufTagImpl(1), wrapped by TypeRegistry2.withTag with tag 2.
 */
package unnamed;

import com.google.firebase.encoders.proto.Protobuf;

public final class SwfConverter2 implements Encoder {
  public static final SwfConverter2 INSTANCE = new SwfConverter2();

  static {
    TypeRegistry2.register(TypeRegistry2.bind(Protobuf.class, TypeRegistry2.withTag(2, TypeRegistry2.bind(Protobuf.class, new ProtobufTagImpl(1)))));
  }

  @Override 
  public final void accept(Object object, Object object2) {
    if (object == null) {
      ValueHolder2 valueHolder2 = (ValueHolder2) object2;
      throw null;
    }
    ClassCastException classCastException = new ClassCastException();
    throw classCastException;
  }
}
