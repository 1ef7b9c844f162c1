/*
 * Defines a message type with one int field on GeneratedMessageLite, registering a shared default
 * instance when the class loads; getDefaultInstance, newBuilder and dynamicMethod all build on it.
 */
package unnamed;

public final class SimpleMessage extends GeneratedMessageLite {
    private int value;

    private static final SimpleMessage DEFAULT_INSTANCE = new SimpleMessage();

    static {
        GeneratedMessageLite.registerDefaultInstance(SimpleMessage.class, DEFAULT_INSTANCE);
    }

    public static SimpleMessage getDefaultInstance() {
        return DEFAULT_INSTANCE;
    }

    public final int getValue() {
        return value;
    }

    public static void setValue(SimpleMessage message, int val1) {
        // setValue is static and writes the field directly on the given message, with no presence
        // bit.
        message.value = val1;
    }

    @Override
    public final Object dynamicMethod(int methodToInvoke, GeneratedMessageLite message) {
        // The request is mapped through ActionNames.ordinalOf; ordinals 0 and 2 to 6 each have a
        // case, and any other ordinal, including 1, reaches throw null.
        switch (ActionNames.ordinalOf(methodToInvoke)) {
            case 3: {
                return new SimpleMessage();
            }
            case 4: {
                return new MessageBuilder3(SimpleMessage.DEFAULT_INSTANCE);
            }
            case 2: {
                return new FieldInfo(SimpleMessage.DEFAULT_INSTANCE, "", new Object[]{""});
            }
            case 5: {
                return SimpleMessage.DEFAULT_INSTANCE;
            }
            case 6: {
                MessageParser protoParser = SimpleMessage.PARSER;
                if (protoParser != null) {
                    return protoParser;
                }

                // Double-checked locking on the volatile PARSER means at most one
                // DefaultMessageParser is created and then reused for every later call.
                synchronized (SimpleMessage.class) {
                    protoParser = SimpleMessage.PARSER;
                    if (protoParser == null) {
                        protoParser = new DefaultMessageParser();
                        SimpleMessage.PARSER = protoParser;
                    }
                    return protoParser;
                }
            }
            case 0: {
                return (byte) 1;
            }
            default: {
                throw null;
            }
        }
    }

    public static MessageBuilder3 newBuilder() {
        return (MessageBuilder3) DEFAULT_INSTANCE.createBuilder();
    }

    private static volatile MessageParser PARSER;
}
