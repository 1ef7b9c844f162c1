package unnamed;

import com.google.firebase.encoders.proto.Protobuf;

public final class ValidatorRegistry implements Encoder {
  public static final ValidatorRegistry INSTANCE = new ValidatorRegistry();
  
  static {
    Class<Protobuf> optionClass = Protobuf.class;
    Class<Protobuf> nestedOptionClass = Protobuf.class;
    // Registers Protobuf at index 3, nesting entries at 2 and 1. Runs once at class load, after
    // INSTANCE is created.
    TypeRegistry2.register(TypeRegistry2.bind(Protobuf.class, TypeRegistry2.withTag(3, TypeRegistry2.bind(nestedOptionClass, TypeRegistry2.withTag(2, TypeRegistry2.bind(optionClass, new ProtobufTagImpl(1)))))));
  }
  
  @Override
  public final void validate(Object name, Object paramObject2) {
    // Both branches throw: a null name raises NullPointerException, any other name
    // ClassCastException.
    if (name == null) {
      ValueHolder2 valueHolder2 = (ValueHolder2)paramObject2;
      throw null;
    } 
    throw new ClassCastException();
  }
}
