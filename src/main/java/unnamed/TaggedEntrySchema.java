/*
 * A shared Encoder whose static initializer registers with TypeRegistry2 a chain of Protobuf tag
 * bindings, tag 1 innermost and then 2 and 3. The registration runs once, when the class is first
 * used, for example when INSTANCE is read.
 */
package unnamed;

import com.google.firebase.encoders.proto.Protobuf;

public final class TaggedEntrySchema implements Encoder{
    public static final TaggedEntrySchema INSTANCE = new TaggedEntrySchema();

    static{
        Class<Protobuf> entryClass = Protobuf.class;
        TypeRegistry2.register(TypeRegistry2.bind(Protobuf.class,
                TypeRegistry2.withTag(3, TypeRegistry2.bind(entryClass,
                        TypeRegistry2.withTag(2, TypeRegistry2.bind(entryClass, new ProtobufTagImpl(1)))))));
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
