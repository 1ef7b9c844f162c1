/*
 * Holds a shared Encoder whose static initializer, run when the class is first loaded, registers
 * the Protobuf annotation type with TypeRegistry2 under six nested tags.
 */
package unnamed;

import com.google.firebase.encoders.proto.Protobuf;

public final class TaggedRecordKeyRegistrar implements Encoder {
   public static final TaggedRecordKeyRegistrar instance = new TaggedRecordKeyRegistrar();

   /**
    * encode always throws. throw null raises a NullPointerException when the value is null, and
    * any non-null value gets a ClassCastException, so nothing can be encoded through it.
    */
   @Override
   public final void encode(Object value, Object capturedContext) {
      if (value == null) {
         ValueHolder2 context = (ValueHolder2)capturedContext;
         throw null;
      } else {
         throw new ClassCastException();
      }
   }

   static {
      Class<Protobuf> type1 = Protobuf.class;
      Class<Protobuf> type2 = Protobuf.class;
      Class<Protobuf> type3 = Protobuf.class;
      Class<Protobuf> type4 = Protobuf.class;
      Class<Protobuf> type5 = Protobuf.class;
      // Registers Protobuf with tags 1 to 6, built innermost first. Tag 1 comes from the
      // ProtobufTagImpl, and each later tag wraps the previous result.
      TypeRegistry2.register(TypeRegistry2.bind(Protobuf.class, TypeRegistry2.withTag(6, TypeRegistry2.bind(type5, TypeRegistry2.withTag(5, TypeRegistry2.bind(type4, TypeRegistry2.withTag(4, TypeRegistry2.bind(type3, TypeRegistry2.withTag(3, TypeRegistry2.bind(type2, TypeRegistry2.withTag(2, TypeRegistry2.bind(type1, new ProtobufTagImpl(1)))))))))))));
   }
}
