/*
 * Encoder singleton whose static initializer registers nested Protobuf bindings with
 * TypeRegistry2: tag 1 inside tag 2 inside tag 3. encode never completes normally; a null value
 * throws NullPointerException through throw null, and any other value throws ClassCastException.
 */
package unnamed;

import com.google.firebase.encoders.proto.Protobuf;

public final class DescriptorRegistrar2 implements Encoder {
   public static final DescriptorRegistrar2 INSTANCE = new DescriptorRegistrar2();

   static {
      Class<Protobuf> innerType = Protobuf.class;
      Class<Protobuf> middleType = Protobuf.class;
      TypeRegistry2.register(TypeRegistry2.bind(Protobuf.class, TypeRegistry2.withTag(3, TypeRegistry2.bind(middleType, TypeRegistry2.withTag(2, TypeRegistry2.bind(innerType, new ProtobufTagImpl(1)))))));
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
