/*
 * A shared Encoder whose static initializer registers with TypeRegistry2 a chain of Protobuf tag
 * bindings, with tag 1 innermost and tags 2 through 5 wrapped around it in turn. The registration
 * runs once, when the class is first used, for example when INSTANCE is read, so nothing is
 * registered before then.
 */
package unnamed;

import com.google.firebase.encoders.proto.Protobuf;

public final class ValueOptionSchema implements Encoder{
    public static final ValueOptionSchema INSTANCE = new ValueOptionSchema();

    static{
        Class<Protobuf> optionClass = Protobuf.class;
        TypeRegistry2.register(TypeRegistry2.bind(Protobuf.class,
                TypeRegistry2.withTag(5, TypeRegistry2.bind(optionClass,
                        TypeRegistry2.withTag(4, TypeRegistry2.bind(optionClass,
                                TypeRegistry2.withTag(3, TypeRegistry2.bind(optionClass,
                                        TypeRegistry2.withTag(2, TypeRegistry2.bind(optionClass, new ProtobufTagImpl(1)))))))))));
    }

    @Override
    public final void apply(Object value, Object context){
        if(value == null){
            ValueHolder2 holder = (ValueHolder2)context;
            throw null;
        } else
            throw new ClassCastException();
    }
}
