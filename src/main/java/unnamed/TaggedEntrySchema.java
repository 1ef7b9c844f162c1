package unnamed;

public final class TaggedEntrySchema implements Encoder{
    public static final TaggedEntrySchema INSTANCE = new TaggedEntrySchema();

    static{
        Class<TaggedEntry> entryClass = TaggedEntry.class;
        TypeRegistry2.register(TypeRegistry2.bindTaggedField(TaggedEntry.class,
                TypeRegistry2.withTagIndex(3, TypeRegistry2.bindTaggedField(entryClass,
                        TypeRegistry2.withTagIndex(2, TypeRegistry2.bindTaggedField(entryClass, new ProtobufTagImpl(1)))))));
    }

    @Override
    public final void apply(Object value, Object context){
        // apply always throws: NullPointerException for null, ClassCastException for anything
        // else.
        if(value == null){
            ValueHolder2 holder = (ValueHolder2)context;
            throw null;
        } else
            throw new ClassCastException();
    }
}
