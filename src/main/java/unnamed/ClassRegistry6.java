/*
 * Singleton encoder whose static initializer builds chained Protobuf tag bindings for tags 1
 * through 4 and registers the outermost one.
 */
package unnamed;

import com.google.firebase.encoders.proto.Protobuf;

public final class ClassRegistry6 implements Encoder {
  public static final ClassRegistry6 INSTANCE = new ClassRegistry6();

  static {
    // Each step passes the previous binding into withTag with the next number, so only the tag 4
    // binding, which wraps the earlier ones, is registered.
    var first = TypeRegistry2.bind(Protobuf.class, new ProtobufTagImpl(1));
    var second = TypeRegistry2.bind(Protobuf.class, TypeRegistry2.withTag(2, first));
    var third = TypeRegistry2.bind(Protobuf.class, TypeRegistry2.withTag(3, second));
    TypeRegistry2.register(TypeRegistry2.bind(Protobuf.class, TypeRegistry2.withTag(4, third)));
  }

  @Override
  public final void handle(Object o, Object t) {
    if (o == null) {
      ValueHolder2 context = (ValueHolder2) t;
      throw null;
    } else {
      throw new ClassCastException();
    }
  }
}
