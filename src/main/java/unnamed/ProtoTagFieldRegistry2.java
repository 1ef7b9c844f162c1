/*
 * Provides a shared encoder instance and, once at class load, registers Protobuf annotations
 * carrying tags 1 to 4 with TypeRegistry2. Each withTag and bind call wraps the result of the
 * previous one, so the tag 1 implementation sits innermost.
 */
package unnamed;

import com.google.firebase.encoders.proto.Protobuf;

public final class ProtoTagFieldRegistry2 implements Encoder {
   public static final ProtoTagFieldRegistry2 INSTANCE = new ProtoTagFieldRegistry2();

   static {
      Class tagType = Protobuf.class;
      Class tagType2 = Protobuf.class;
      Class tagType3 = Protobuf.class;
      // registers the tags 1 to 4 for the same annotation type
      TypeRegistry2.register(TypeRegistry2.bind(Protobuf.class, TypeRegistry2.withTag(4, TypeRegistry2.bind(tagType3, TypeRegistry2.withTag(3, TypeRegistry2.bind(tagType2, TypeRegistry2.withTag(2, TypeRegistry2.bind(tagType, new ProtobufTagImpl(1)))))))));
   }

   @Override
   public final void encode(Object value, Object context) {
      if (value == null) {
         ValueHolder2 holder = (ValueHolder2)context;
         throw null;
      } else {
         throw new ClassCastException();
      }
   }
}
