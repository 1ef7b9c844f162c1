/*
 * Lite message holding an int kind, a ThrottleConfig payload and an Options3, with bitField
 * recording which were set: bit 1 for kind, 2 for payload, 4 for options. One DEFAULT_INSTANCE is
 * registered when the class loads and is the prototype for builders. dynamicMethod answers the
 * runtime by index with new instances, builders, the default, field metadata or a shared parser.
 */
package unnamed;

import androidx.annotation.NonNull;

public final class ConfigMessage5 extends GeneratedMessageLite {
    public static final int VALUE_ONE = 1;
    public static final int VALUE_TWO = 2;
    public static final int VALUE_THREE = 3;

    private int bitField;
    private int kind;
    private ThrottleConfig payload;
    private Options3 options;

    /**
     * The instance is registered before it is published in DEFAULT_INSTANCE, so the registry holds
     * it once class initialization ends.
     */
    private static final ConfigMessage5 DEFAULT_INSTANCE; static {
        final ConfigMessage5 instance = new ConfigMessage5(); {
            registerDefaultInstance(ConfigMessage5.class, instance);
        }

        DEFAULT_INSTANCE = instance;
    }

    public static MessageBuilder3 newBuilder(){
        return (MessageBuilder3) DEFAULT_INSTANCE.createBuilder();
    }

    @Override
    public final Object dynamicMethod(final int methodToInvoke, final GeneratedMessageLite arg1){
        final Object result;

        // The handled indices are 0 for the byte 1, 2 for field info, 3 for a new message, 4 for a
        // builder, 5 for the default and 6 for the parser. Any other index, 1 included, throws
        // NullPointerException through throw null.
        final int sigma = ActionNames.indexOf(methodToInvoke);

        if (sigma != 0){
            if (sigma == 2) {
                final Object[] objects = {"", "", ValueVerifier.INSTANCE, "", ""};
                final ConfigMessage5 instance = DEFAULT_INSTANCE;

                final String info = "";

                result = (
                        new FieldInfo(instance, info, objects)
                );
            } else if (sigma == 3) {
                result = (new ConfigMessage5());
            } else if (sigma == 4) {
                result = (new MessageBuilder3(DEFAULT_INSTANCE));
            } else if (sigma == 5) {
                result = (DEFAULT_INSTANCE);
            } else if (sigma == 6) {
                // Double-checked locking on the volatile PARSER, so only one parser is created
                // even when threads race here.
                MessageParser lazyParser = PARSER;

                if (lazyParser == null) {
                    synchronized (ConfigMessage5.class) {
                        lazyParser = PARSER;

                        if (lazyParser == null) {
                            lazyParser = (new DefaultMessageParser());
                            PARSER = lazyParser;
                        }
                    }
                }

                result = lazyParser;
            } else {
                throw null;
            }
        } else {
            result = Byte.valueOf((byte) 1);
        }

        return result;
    }

    private static volatile MessageParser PARSER;

    public final void setDefaultKind(){
        this.kind = VALUE_ONE;
        this.bitField |= 1;
    }

    public final void setPayload(@NonNull final ThrottleConfig value){
        // getClass() makes a null value fail with NullPointerException before any field or bit
        // changes.
        value.getClass();
        this.payload = value;
        this.bitField |= 2;
    }

    public final void setOptions(final Options3 value){
        this.options = value;
        this.bitField |= 4;
    }
}
