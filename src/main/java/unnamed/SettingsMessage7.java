/*
 * Message with a kind, two integer values and a presence bitField, registered with a shared
 * default instance when the class loads. dynamicMethod switches on its code minus one: 0 gives a
 * byte marker, 2 schema data with ValueVerifier, 3 a new instance, 4 a DefaultInstanceFactory, 5
 * the default instance, and any other code null.
 */
package unnamed;

public final class SettingsMessage7 extends GeneratedMessage {
    private static final SettingsMessage7 DEFAULT_INSTANCE = new SettingsMessage7();
    private int kind;
    private int primaryValue;
    private int secondaryValue;
    private int bitField;

    static {
        GeneratedMessage.registerDefaultInstance(SettingsMessage7.class, DEFAULT_INSTANCE);
    }

    @Override
    public Object dynamicMethod(int o, GeneratedMessage message) {
        switch (o - 1) {
            case 0:
                return (byte) 1;
            case 2: {
                Object[] objects = new Object[]{
                        "", "", ValueVerifier.INSTANCE,
                        "", ""
                };

                return new FieldInfo(DEFAULT_INSTANCE, "", objects);
            }
            case 3:
                return new SettingsMessage7();
            case 4:
                return new DefaultInstanceFactory(DEFAULT_INSTANCE);
            case 5:
                return DEFAULT_INSTANCE;
        }

        return null;
    }
}
