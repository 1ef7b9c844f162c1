/*
 * Generated-style lite message with a name and three intervals defaulting to 1000. It also holds
 * nested config and state messages, a count and a state value. Presence is tracked in bitField0.
 * Its default instance is registered statically, and dynamicMethod serves the lite framework's
 * numbered requests; only name and nested state have setters here.
 */
package unnamed;

public final class SessionConfig extends GeneratedMessageLite {
    public static final int TYPE_1 = 1;
    public static final int TYPE_2 = 2;
    public static final int TYPE_3 = 3;
    public static final int TYPE_4 = 4;
    public static final int TYPE_5 = 5;
    public static final int TYPE_6 = 6;
    public static final int TYPE_7 = 7;
    public static final int TYPE_8 = 8;
    private static final SessionConfig defaultInstance = new SessionConfig();
    private static volatile Marker2 parser;
    /**
     * Presence bits: setName sets bit 1 and setNestedState sets bit 8; no other bit is written in
     * this class.
     */
    private int bitField0;
    private GeneratedOptions nestedConfig;
    private int nestedCount;
    private ProtoMessage8 nestedState;
    private int stateValue;
    private String name = "";
    private int intervalA = 1000;
    private int intervalB = 1000;
    private int intervalC = 1000;

    static {
        GeneratedMessageLite.registerDefaultInstance(SessionConfig.class, defaultInstance);
    }

    public static SessionConfig getDefaultInstance() {
        return defaultInstance;
    }

    @Override
    public final Object dynamicMethod(int i, GeneratedMessageLite generatedMessageLite) {
        // The second argument is unused. Action 0 returns byte 1, and 2 returns a FieldInfo over
        // the default instance with a twelve-entry array, three entries of which are
        // ValueVerifier.INSTANCE. 3 returns a new message, 4 an ImmutableWrapper of the default, 5
        // the default and 6 the parser.
        int action = ActionNames.toIndex(i);
        if (action != 0) {
            if (action == 2) {
                Object[] objects = new Object[12];
                objects[0] = "";
                objects[1] = "";
                objects[2] = "";
                objects[3] = "";
                objects[4] = "";
                objects[5] = "";
                objects[6] = "";
                objects[7] = ValueVerifier.INSTANCE;
                objects[8] = "";
                objects[9] = ValueVerifier.INSTANCE;
                objects[10] = "";
                objects[11] = ValueVerifier.INSTANCE;
                return new FieldInfo(defaultInstance, "", objects);
            }
            if (action == 3) {
                return new SessionConfig();
            }
            if (action == 4) {
                return new ImmutableWrapper(defaultInstance);
            }
            if (action == 5) {
                return defaultInstance;
            }
            if (action != 6) {
                // Action 1 and any code outside 0 to 6 reach this line, where throw null raises a
                // NullPointerException.
                throw null;
            }
            // The parser is created lazily, with the volatile field rechecked under the class lock
            // so concurrent first calls share one DefaultRegistrations.
            Marker2 marker2 = parser;
            if (marker2 == null) {
                synchronized (SessionConfig.class) {
                    marker2 = parser;
                    if (marker2 == null) {
                        marker2 = new DefaultRegistrations();
                        parser = marker2;
                    }
                }
            }
            return marker2;
        }
        return (byte) 1;
    }

    public final void setName(String name) {
        // Bit and value are set together, so presence stays in step with the stored name.
        this.bitField0 |= 1;
        this.name = name;
    }

    public final void setNestedState(ProtoMessage8 state) {
        this.nestedState = state;
        this.bitField0 |= 8;
    }
}
