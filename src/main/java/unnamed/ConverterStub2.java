package unnamed;

public final class ConverterStub2 implements Encoder {
    public static final ConverterStub2 INSTANCE = new ConverterStub2();

    static {
        ProtoRegistry.register(ProtoRegistry.withType(ProtoMessage.class, ProtoRegistry.withIndex(4, ProtoRegistry.withType(ProtoMessage.class, ProtoRegistry.withIndex(3, ProtoRegistry.withType(ProtoMessage.class, ProtoRegistry.withIndex(2, ProtoRegistry.withType(ProtoMessage.class, new ProtoFieldInfo(1)))))))));
    }

    @Override // unnamed.Encoder
    public final void encode(Object data, Object writer) {
        if (data == null) {
            ValueHolder2 context = (ValueHolder2) writer;
            throw null;
        }
        throw new ClassCastException();
    }
}
