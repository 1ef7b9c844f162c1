/*
 * Exposes one shared Encoder instance and, when the class is first loaded, registers a single
 * FieldOption descriptor with TypeRegistry2.
 */
package unnamed;

public final class ValidatorRegistry2 implements Encoder {

   public static final ValidatorRegistry2 INSTANCE = new ValidatorRegistry2();


   static {
      // The descriptor starts from the tag-1 annotation, and each later bind wraps the previous
      // result with the next tag, so tags 2 to 9 are layered around it with tag 9 outermost.
      // Registration happens once, after the last wrap.
      TypeRegistry2 descriptor = TypeRegistry2.bind(FieldOption.class, new ProtobufTagAnnotation(1));
      descriptor = TypeRegistry2.bind(FieldOption.class, TypeRegistry2.withTag(2, descriptor));
      descriptor = TypeRegistry2.bind(FieldOption.class, TypeRegistry2.withTag(3, descriptor));
      descriptor = TypeRegistry2.bind(FieldOption.class, TypeRegistry2.withTag(4, descriptor));
      descriptor = TypeRegistry2.bind(FieldOption.class, TypeRegistry2.withTag(5, descriptor));
      descriptor = TypeRegistry2.bind(FieldOption.class, TypeRegistry2.withTag(6, descriptor));
      descriptor = TypeRegistry2.bind(FieldOption.class, TypeRegistry2.withTag(7, descriptor));
      descriptor = TypeRegistry2.bind(FieldOption.class, TypeRegistry2.withTag(8, descriptor));
      descriptor = TypeRegistry2.bind(FieldOption.class, TypeRegistry2.withTag(9, descriptor));
      TypeRegistry2.register(descriptor);
   }

   @Override
   public final void encode(Object value, Object context) {
      if(value == null) {
         ValueHolder2 encodingContext = (ValueHolder2)context;
         throw null;
      } else {
         throw new ClassCastException();
      }
   }
}
