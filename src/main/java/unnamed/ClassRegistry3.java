package unnamed;

public final class ClassRegistry3 implements Encoder {
    public static final ClassRegistry3 INSTANCE = new ClassRegistry3();

    static {
        Class<NodeType> type1 = NodeType.class;
        Class<NodeType> type2 = NodeType.class;
        Class<NodeType> type3 = NodeType.class;
        Class<NodeType> type4 = NodeType.class;
        // Builds a chain from NodeSeed(1) wrapped in indexed nodes 2 through 5, each paired with
        // NodeType. The frozen result is not stored.
        TypeNodes.freeze(TypeNodes.of(NodeType.class,
                TypeNodes.indexed(5, TypeNodes.of(type4, TypeNodes.indexed(4, TypeNodes.of(type3, TypeNodes.indexed(3, TypeNodes.of(type2, TypeNodes.indexed(2, TypeNodes.of(type1, new NodeSeed(1)))))))))));
    }

    /**
     * Never returns normally. A non-null value gets ClassCastException. A null value gets
     * NullPointerException from throw null, unless ctx is not a ValueHolder2.
     */
    @Override
    public final void a(Object value, Object ctx) {
        if (value == null) {
            // Always fails; the cast still checks the context type first.
            ValueHolder2 holder = (ValueHolder2) ctx;
            throw null;
        }
        throw new ClassCastException();
    }
}
