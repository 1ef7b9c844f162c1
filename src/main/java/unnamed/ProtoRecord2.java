/*
 * Message type whose single default instance is built and registered in the static block;
 * dynamicMethod answers requests keyed by an integer.
 */
package unnamed;

public final class ProtoRecord2 extends GeneratedMessageBase {
    private static final ProtoRecord2 DEFAULT_INSTANCE;
    private int bitField;
    private ProtoStateMessage stage;
    private ModifiableList items = GrowableList.EMPTY;
    /**
     * Starts as the same shared EMPTY list object as items.
     */
    private ModifiableList itemsView = this.items;

    static {
        ProtoRecord2 protoRecord2 = new ProtoRecord2();
        DEFAULT_INSTANCE = protoRecord2;
        GeneratedMessageBase.registerDefault(ProtoRecord2.class, protoRecord2);
    }

    @Override
    public final Object dynamicMethod(int i, GeneratedMessageBase generatedMessageBase) {
        // The switch uses i - 1: i = 1 returns byte 1, 3 a FieldInfo, 4 a new instance, 5 a
        // factory over the default, and 6 the default itself; 2 and all other values return null.
        switch (i - 1) {
            case 0:
                return (byte) 1;
            case 2:
                return new FieldInfo(DEFAULT_INSTANCE, "", new Object[]{"", "", ProtoMessage5.class, "", ProtoEntryMessage.class, ""});
            case 3:
                return new ProtoRecord2();
            case 4:
                return new DefaultInstanceFactory(DEFAULT_INSTANCE);
            case 5:
                return DEFAULT_INSTANCE;
            default:
                return null;
        }
    }
}
