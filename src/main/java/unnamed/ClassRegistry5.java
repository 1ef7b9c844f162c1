package unnamed;

public final class ClassRegistry5 implements Encoder {
    /**
     * Shared singleton encoder.
     */
    public static final ClassRegistry5 INSTANCE = new ClassRegistry5();

    static {
        // Builds nested descriptors for tags 1 to 6 once, at class load. The innermost call holds
        // tag 1.
        ProtobufUtil.finish(ProtobufUtil.annotate(ProtobufPackage.class,
                ProtobufUtil.tag(6, ProtobufUtil.annotate(ProtobufPackage.class,
                ProtobufUtil.tag(5, ProtobufUtil.annotate(ProtobufPackage.class,
                ProtobufUtil.tag(4, ProtobufUtil.annotate(ProtobufPackage.class,
                ProtobufUtil.tag(3, ProtobufUtil.annotate(ProtobufPackage.class,
                ProtobufUtil.tag(2, ProtobufUtil.annotate(ProtobufPackage.class, new StringHolderProtobufTag(1)))))))))))));
    }

    @Override
    public final void accept(Object protoMessage, Object stringHolder) {
        if (protoMessage == null) {
            final ValueHolder2 valueHolder2 = (ValueHolder2) stringHolder;
            throw null;
        } else {
            throw new ClassCastException();
        }
    }

}
