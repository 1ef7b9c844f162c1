/*
 * Protocol-buffer-lite style message with three private int fields and two state constants. All
 * framework behavior goes through dynamicMethod, which maps the method code through
 * ActionNames.toIndex. By index, it returns an initialization marker, field layout info, a fresh
 * instance, a wrapper around the default instance, the default instance itself, or a lazily
 * created shared parser.
 */
package unnamed;

public final class GeneratedOptions extends GeneratedMessageLite {
    public static final int STATE_FIRST = 1;
    public static final int STATE_SECOND = 2;
    private static final GeneratedOptions DEFAULT_INSTANCE;
    private static volatile Marker2 parser;
    private int bitField0;
    private int flags;
    private int limit;

    static {
        GeneratedOptions genericObject = new GeneratedOptions();
        DEFAULT_INSTANCE = genericObject;
        GeneratedMessageLite.registerDefaultInstance(GeneratedOptions.class, genericObject);
    }

    @Override
    public final Object dynamicMethod(int method, GeneratedMessageLite args) {
        int action = ActionNames.toIndex(method);
        if (action != 0) {
            if (action != 2) {
                if (action != 3) {
                    if (action != 4) {
                        if (action != 5) {
                            if (action != 6) {
                                // Any index other than 0 and 2–6 reaches throw null, which throws
                                // NullPointerException.
                                throw null;
                            }

                            // Double-checked locking on the volatile field creates at most one
                            // DefaultRegistrations, and other threads see it fully constructed.
                            Marker2 persistedParser = parser;
                            if (persistedParser == null) {
                                synchronized (GeneratedOptions.class) {
                                    persistedParser = parser;
                                    if (persistedParser == null) {
                                        persistedParser = new DefaultRegistrations();
                                        parser = persistedParser;
                                    }
                                }
                            }
                            return persistedParser;
                        } else {
                            return DEFAULT_INSTANCE;
                        }
                    } else {
                        return new ImmutableWrapper(DEFAULT_INSTANCE);
                    }
                } else {
                    return new GeneratedOptions();
                }
            } else {
                // The layout info is tied to the default instance, together with an empty string
                // and a three-element object array.
                Object[] objects = {"", "", ""};
                return new FieldInfo(DEFAULT_INSTANCE, "", objects);
            }
        } else {
            // Index 0 returns the byte 1 rather than a boolean.
            return (byte) 1;
        }
    }
}
