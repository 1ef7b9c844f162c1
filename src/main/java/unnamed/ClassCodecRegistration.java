/*
 * Registers a type binding once, when the class loads: the Protobuf annotation class bound with
 * tag 1, wrapped under tag 2. It also exposes a single shared encoder instance.
 */
package unnamed;

import com.google.firebase.encoders.proto.Protobuf;

public final class ClassCodecRegistration implements Encoder {
   public static final ClassCodecRegistration INSTANCE = new ClassCodecRegistration();

   static {
      Class<Protobuf> optionClass = Protobuf.class;
      TypeRegistry2 binding = TypeRegistry2.bind(Protobuf.class, TypeRegistry2.withTag(2, TypeRegistry2.bind(optionClass, new ProtobufTagImpl(1))));
      TypeRegistry2.register(binding);
   }

   @Override
   public final void accept(Object value, Object target) {
      if (value == null) {
         ValueHolder2 holder = (ValueHolder2)target;
         throw null;
      }
      throw new ClassCastException();
   }
}
