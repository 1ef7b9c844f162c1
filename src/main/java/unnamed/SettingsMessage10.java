/*
 * Message class whose dynamicMethod answers framework requests by action number: the byte 1, field
 * layout info, a new empty instance, an ImmutableWrapper around the default instance, the default
 * instance itself, or a lazily created shared parser. The static block registers the default
 * instance with GeneratedMessageLite when the class loads, so it exists before any request
 * arrives.
 */
package unnamed;

public final class SettingsMessage10 extends GeneratedMessageLite {

    public static final int GET_MEMOIZED_IS_INITIALIZED = 1;
    public static final int BUILD_MESSAGE_INFO = 2;
    public static final int NEW_MUTABLE_INSTANCE = 3;
    public static final int NEW_BUILDER = 4;
    public static final int GET_DEFAULT_INSTANCE = 5;
    private static volatile Marker2 PARSER;
    private static final SettingsMessage10 DEFAULT_INSTANCE = new SettingsMessage10();

    private int bitField0;
    private GeneratedLiteMessage innerConfig;
    private int accountType;
    private int requestFlags;
    private int retryCount;
    /**
     * Every new instance, the default one included, starts with 1000 here rather than zero.
     */
    private int timeoutMillis = 1000;

    static {
        GeneratedMessageLite.registerDefaultInstance(SettingsMessage10.class, DEFAULT_INSTANCE);
    }
    
    @Override
    public final Object dynamicMethod(int i, GeneratedMessageLite rm) {
        Object v;
        Marker2 m2;
        // ordinalOf turns the raw request code into an action number; the branches below handle 0,
        // 2, 3, 4, 5 and 6, and any other number ends in a thrown exception.
        int action = ActionNames.ordinalOf(i);
		if (action != 0) {
			if (action != 2) {
			    if (action != 3) {
			        if (action != 4) {
			            if (action != 5) {
			                if (action != 6) {
			                    throw null;
			                } else {
			                    // The volatile PARSER is read first without the lock and read
			                    // again under the class lock, so concurrent first callers create
			                    // only one DefaultRegistrations instance.
			                    m2 = SettingsMessage10.PARSER;
			                    if (m2 != null) {
			                        v = m2;
			                    } else {
			                        synchronized (SettingsMessage10.class) {
			                            m2 = SettingsMessage10.PARSER;
			                            if (m2 != null) {
			                                v = m2;
			                            } else {
			                                DefaultRegistrations d2 = new DefaultRegistrations();
			                                SettingsMessage10.PARSER = d2;
			                                v = d2;
			                            }
			                        }
			                    }
			                }
			            } else {
			                v = SettingsMessage10.DEFAULT_INSTANCE;
			            }
			        } else {
			            v = new ImmutableWrapper(SettingsMessage10.DEFAULT_INSTANCE);
			        }
			    } else {
			        // A fresh instance has timeoutMillis 1000 and every other field zero or null.
			        v = new SettingsMessage10();
			    }
			} else {
			    Object[] o = new Object[] {
			        "",
			        "",
			        ValueVerifier.INSTANCE,
			        "",
			        "",
			        "", 
			        "" 
			    };
			    v = new FieldInfo(SettingsMessage10.DEFAULT_INSTANCE, "", o);
			}
		} else {
		    v = (byte) 1;
		}
		
        return v;
    }
}
