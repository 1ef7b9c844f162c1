/*
 * Shared Encoder whose convert throws on every input: NullPointerException for a null source,
 * ClassCastException otherwise. The static block also registers a Protobuf annotation binding with
 * TypeRegistry2.
 */
package unnamed;

import com.google.firebase.encoders.proto.Protobuf;

public final class ConverterStub implements Encoder {
   public static final ConverterStub INSTANCE;

   static {
      INSTANCE = new ConverterStub();
      TypeRegistry2 indexed = TypeRegistry2.withTag(2, TypeRegistry2.bind(Protobuf.class, new ProtobufTagImpl(1)));
      TypeRegistry2.register(TypeRegistry2.bind(Protobuf.class, indexed));
   }

   @Override
   public final void convert(Object source, Object context) {
      if(source == null){
         ValueHolder2 target = (ValueHolder2)context;
         throw null;
      }
      throw new ClassCastException();
   }
}
