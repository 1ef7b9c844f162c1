/*
 * Singleton Encoder whose static initializer registers one chain with TypeRegistry2 when the class
 * first initializes. The chain alternates bind(Protobuf.class, ...) and withTag calls around
 * ProtobufTagImpl(1).
 */
package unnamed;

import com.google.firebase.encoders.proto.Protobuf;

public final class RegistryEntry implements Encoder {

  /**
   * Static initializers run in textual order, so INSTANCE exists before the registration block
   * runs.
   */
  public static final RegistryEntry INSTANCE = new RegistryEntry();

  // Builds the chained type bindings and registers the result
  static {
    // ProtobufTagImpl tag 1 is innermost, and tags 2 through 5 wrap it outward, each bound to
    // Protobuf.
    TypeRegistry2.register(
        TypeRegistry2.bind(Protobuf.class,
            TypeRegistry2.withTag(5,
                TypeRegistry2.bind(Protobuf.class,
                    TypeRegistry2.withTag(4,
                        TypeRegistry2.bind(Protobuf.class,
                            TypeRegistry2.withTag(3,
                                TypeRegistry2.bind(Protobuf.class,
                                    TypeRegistry2.withTag(2,
                                        TypeRegistry2.bind(Protobuf.class,
                                            new ProtobufTagImpl(1)
                                        )
                                    )
                                )
                            )
                        )
                    )
                )
            )
        )
    );
  }

  /**
   * Never returns normally. A null callback casts configRegistry to ValueHolder2 and then throws
   * NullPointerException through throw null; any other callback throws ClassCastException.
   */
  @Override
  public final void accept(Object callback, Object configRegistry) {
    if (callback == null) {
      ValueHolder2 configBuilder = (ValueHolder2) configRegistry;
      throw null;
    }
    throw new ClassCastException();
  }
}
