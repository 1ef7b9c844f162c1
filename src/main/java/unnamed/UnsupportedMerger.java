package unnamed;

public final class UnsupportedMerger implements Acceptor {
    public static final UnsupportedMerger INSTANCE = new UnsupportedMerger();

    @Override
    public final void merge(Object first, Object second) {
        if (first == null) {
            MergeTarget target = (MergeTarget) second;
            throw null;
        }
        throw new ClassCastException();
    }

    static {
        Class<ServiceType> innerType = ServiceType.class;
        Class<ServiceType> middleType = ServiceType.class;
        DescriptorBuilder.register(DescriptorBuilder.annotate(ServiceType.class,
                DescriptorBuilder.withTag(3, DescriptorBuilder.annotate(middleType,
                        DescriptorBuilder.withTag(2, DescriptorBuilder.annotate(innerType, new TagDescriptor(1)))))));
    }
}
