package unnamed;

public final class ClassMapHolder implements Encoder {

    public static final ClassMapHolder INSTANCE = new ClassMapHolder();

    static {

        ProtoRegistry
                .register(
                        ProtoRegistry.annotate(
                                ValueOption.class,
                                ProtoRegistry.tag(
                                        6,
                                        ProtoRegistry.annotate(
                                                ValueOption.class,
                                                ProtoRegistry.tag(
                                                        5,
                                                        ProtoRegistry.annotate(
                                                                ValueOption.class,
                                                                ProtoRegistry.tag(
                                                                        4,
                                                                        ProtoRegistry.annotate(
                                                                                ValueOption.class,
                                                                                ProtoRegistry.tag(
                                                                                        3,
                                                                                        ProtoRegistry.annotate(
                                                                                                ValueOption.class,
                                                                                                ProtoRegistry.tag(
                                                                                                        2,
                                                                                                        ProtoRegistry.annotate(
                                                                                                                ValueOption.class,
                                                                                                                new ProtobufTagImpl(
                                                                                                                        1)))))))))))));
    }

    @Override
    public void accept(Object obj, Object ctx) {

        if (obj == null) {
            var context = (ValueHolder2) ctx;
            throw null;
        }
        throw new ClassCastException();
    }
}
