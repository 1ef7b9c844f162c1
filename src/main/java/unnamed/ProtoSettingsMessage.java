/*
 * Message type with a single name field, registered with GeneratedMessageLite at class load under
 * its shared default instance. dynamicMethod maps the caller's code through
 * ActionNames.getMethodIndex. Depending on the result, it returns an initialization status, field
 * info, a new instance, a builder, the default instance or a lazily created parser.
 */
package unnamed;

public final class ProtoSettingsMessage extends GeneratedMessageLite {
    private static volatile MessageParser PARSER;
    private static final ProtoSettingsMessage DEFAULT_INSTANCE;
    private int bitField0;
    private String name = "";

    static {
        DEFAULT_INSTANCE = new ProtoSettingsMessage();
        GeneratedMessageLite.registerDefaultInstance(ProtoSettingsMessage.class, ProtoSettingsMessage.DEFAULT_INSTANCE);
    }

    @Override  // unnamed.GeneratedMessageLite
    public final Object dynamicMethod(int methodToInvoke, GeneratedMessageLite message) {
        // Index 1 and any index outside 0 to 6 fall to the default branch, where throw null raises
        // a NullPointerException.
        int codeSwitch = ActionNames.getMethodIndex(methodToInvoke);
        switch(codeSwitch) {
            case 0: {
                return Byte.valueOf((byte) 1);
            }
            case 2: {
                Object[] objects = new Object[2];
                objects[0] = "";
                objects[1] = "";
                return new FieldInfo(ProtoSettingsMessage.DEFAULT_INSTANCE, "", objects);
            }
            case 3: {
                return new ProtoSettingsMessage();
            }
            case 4: {
                return new MessageBuilder3(ProtoSettingsMessage.DEFAULT_INSTANCE);
            }
            case 5: {
                return ProtoSettingsMessage.DEFAULT_INSTANCE;
            }
            case 6: {
                // The volatile field plus a second read inside the class lock mean only one
                // DefaultMessageParser is created and published, even when threads race here.
                MessageParser defaultRegistrations = ProtoSettingsMessage.PARSER;
                if(defaultRegistrations == null) {
                    Class lock = ProtoSettingsMessage.class;
                    synchronized (lock) {
                        defaultRegistrations = ProtoSettingsMessage.PARSER;
                        if(defaultRegistrations == null) {
                            defaultRegistrations = new DefaultMessageParser();
                            ProtoSettingsMessage.PARSER = defaultRegistrations;
                        }
                    }
                }
                return defaultRegistrations;
            }
            default: {
                throw null;
            }
        }
    }


}
