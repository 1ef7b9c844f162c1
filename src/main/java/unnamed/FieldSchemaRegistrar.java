package unnamed;

import com.google.firebase.encoders.proto.Protobuf;

public final class FieldSchemaRegistrar implements Encoder {
   public static final FieldSchemaRegistrar instance = new FieldSchemaRegistrar();

   static {
      Class<Protobuf> innerType = Protobuf.class;
      Class<Protobuf> middleType = Protobuf.class;
      // Runs once when the class loads. It nests Protobuf three levels deep, passing 3 and 2 at the
      // outer and middle levels.
      TypeRegistry2.register(TypeRegistry2.bind(Protobuf.class, TypeRegistry2.withTag(3, TypeRegistry2.bind(middleType, TypeRegistry2.withTag(2, TypeRegistry2.bind(innerType, new ProtobufTagImpl(1)))))));
   }

   @Override
   public final void writeFields(Object value, Object context) {
      if (value == null) {
         ValueHolder2 encoderContext = (ValueHolder2) context;
         throw null;
      } else {
         throw new ClassCastException();
      }
   }
}
