/*
 * Encoder singleton whose static block registers, through TypeRegistry2, a Protobuf binding built
 * from ProtobufTagImpl(1) and wrapped with tags 2, 3 and 4 in turn.
 */
package unnamed;

import com.google.firebase.encoders.proto.Protobuf;

public final class TypeRegistrar implements Encoder {
   public static final TypeRegistrar INSTANCE = new TypeRegistrar();

   static {
      TypeRegistry2.register(TypeRegistry2.bind(Protobuf.class, TypeRegistry2.withTag(4, TypeRegistry2.bind(Protobuf.class, TypeRegistry2.withTag(3, TypeRegistry2.bind(Protobuf.class, TypeRegistry2.withTag(2, TypeRegistry2.bind(Protobuf.class, new ProtobufTagImpl(1)))))))));
   }

   // Always throws: a null value fails with a NullPointerException, any other with a ClassCastException.
   @Override
   public final void accept(Object value, Object target) {
      if (value == null) {
         // With a null value, a target that is not a ValueHolder2 throws ClassCastException here
         // before the NullPointerException.
         ValueHolder2 holder = (ValueHolder2)target;
         throw null;
      }
      throw new ClassCastException();
   }
}
