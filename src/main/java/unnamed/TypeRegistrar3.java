/*
 * Encoder singleton whose static initializer registers a single Protobuf tag-1 binding with
 * TypeRegistry2; encode throws NullPointerException for null and ClassCastException for any other
 * value.
 */
package unnamed;

import com.google.firebase.encoders.proto.Protobuf;

public final class TypeRegistrar3 implements Encoder {
   public static final TypeRegistrar3 INSTANCE = new TypeRegistrar3();

   static {
      TypeRegistry2.register(TypeRegistry2.bind(Protobuf.class, new ProtobufTagImpl(1)));
   }

   @Override
   public final void encode(Object value, Object context) {
      if (value == null) {
         ValueHolder2 holder = (ValueHolder2) context;
         throw null;
      }
      throw new ClassCastException();
   }
}
