/*
 * A singleton Encoder whose static initializer registers a nested set of Protobuf tag bindings.
 * accept never returns normally. builder is cast to ValueHolder2 only when value is null, and then
 * throw null raises a NullPointerException. A non-null value always raises ClassCastException.
 */
package unnamed;

import com.google.firebase.encoders.proto.Protobuf;

public final class TypeAdapterRegistrar2 implements Encoder {
  public static final TypeAdapterRegistrar2 INSTANCE = new TypeAdapterRegistrar2();

  static {
    // Nests Protobuf annotations with tags 4, 3 and 2 around a ProtobufTagImpl(1) and builds the result
    // once, when the class is loaded.
    TypeRegistry2.register(
        TypeRegistry2.bind(
            Protobuf.class,
            TypeRegistry2.withTag(
                4,
                TypeRegistry2.bind(
                    Protobuf.class,
                    TypeRegistry2.withTag(
                        3,
                        TypeRegistry2.bind(
                            Protobuf.class,
                            TypeRegistry2.withTag(
                                2,
                                TypeRegistry2.bind(
                                    Protobuf.class, new ProtobufTagImpl(1)))))))));
  }

  @Override
  public final void accept(Object value, Object builder) {
    if (value == null) {
      ValueHolder2 context = (ValueHolder2) builder;
      throw null;
    }
    throw new ClassCastException();
  }
}
