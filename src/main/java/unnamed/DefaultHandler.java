/*
 * Singleton encoder. Loading the class registers FieldOption with a tag-1 annotation. encode never
 * returns normally: a null value ends in NullPointerException and anything else in
 * ClassCastException.
 */
package unnamed;

public final class DefaultHandler implements Encoder {

     public static final DefaultHandler INSTANCE = new DefaultHandler();

     static {
          TypeRegistry2.register(TypeRegistry2.bind(FieldOption.class, new ProtobufTagAnnotation(1)));
     }

     @Override
     public final void encode(Object value, Object options) {
          if (value == null) {
               ValueHolder2 aux = (ValueHolder2) options;
               throw null;
          }
          throw new ClassCastException();
     }
}
