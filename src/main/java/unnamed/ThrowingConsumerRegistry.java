/*
 * Registers a nested chain of Protobuf tag bindings with TypeRegistry2 once when the class loads
 * and exposes one shared INSTANCE as an Encoder.
 */
package unnamed;

import com.google.firebase.encoders.proto.Protobuf;

public final class ThrowingConsumerRegistry implements Encoder {
   public static final ThrowingConsumerRegistry INSTANCE = new ThrowingConsumerRegistry();

   static {
      // Binds ProtobufTagImpl ordinals 1 through 6 to Protobuf, with 1 innermost, and registers the
      // result once at class load.
      TypeRegistry2.register(
            TypeRegistry2.bind(Protobuf.class, TypeRegistry2.withTag(6,
            TypeRegistry2.bind(Protobuf.class, TypeRegistry2.withTag(5,
            TypeRegistry2.bind(Protobuf.class, TypeRegistry2.withTag(4,
            TypeRegistry2.bind(Protobuf.class, TypeRegistry2.withTag(3,
            TypeRegistry2.bind(Protobuf.class, TypeRegistry2.withTag(2,
            TypeRegistry2.bind(Protobuf.class, new ProtobufTagImpl(1)))))))))))));
   }

   @Override
   public final void encode(Object value, Object output) {
      // encode never returns normally: a null value reaches throw null, which raises a
      // NullPointerException, and any other value gets a ClassCastException.
      if (value == null) {
         ValueHolder2 holder = (ValueHolder2) output;
         throw null;
      }
      throw new ClassCastException();
   }
}
