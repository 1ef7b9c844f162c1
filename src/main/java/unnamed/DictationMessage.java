/*
 * Message class in the protocol-buffer-lite style, holding a list field items, a name and a flag,
 * with a shared default instance registered once when the class loads. The message framework calls
 * dynamicMethod with an operation code to get the initialization status, the field schema, a new
 * instance, a builder wrapper, the default instance or the parser. The parser is created lazily
 * and then shared.
 */
package unnamed;

public final class DictationMessage extends GeneratedMessage {

    private int bitField0;
    private ModifiableList items = GrowableList.EMPTY;

    private String name = "";
    private boolean flag;

    private static final DictationMessage DEFAULT_INSTANCE;
    private static volatile MessageParser3 parser;

    static {
        DictationMessage defaultInstance =
                new DictationMessage();
        DEFAULT_INSTANCE = defaultInstance;

        GeneratedMessage.registerDefaultInstance(
                DictationMessage.class,
                defaultInstance);
    }

    @Override
    public final Object dynamicMethod(int opCode) {
        // Codes are shifted down by one. Code 1 answers the initialized byte 1, 3 the schema, 4 a
        // new message, 5 a wrapper, 6 the default instance and 7 the parser. Any other code, 2
        // included, reaches throw null, which throws NullPointerException.
        switch (opCode - 1) {

            case 0:
                return (byte) 1;

            case 2:
                DictationMessage instance =
                        DictationMessage.DEFAULT_INSTANCE;

                Object[] infoObjects = {
                        "",
                        "",
                        "",
                        DictationItem.class,
                        ""
                };

                return new FieldInfo(
                        instance,
                        "",
                        infoObjects);

            case 3:
                return new DictationMessage();

            case 4:
                return new LiteWrapper(
                        DEFAULT_INSTANCE);

            case 5:
                return DEFAULT_INSTANCE;

            case 6:
                MessageParser3 builder =
                        DictationMessage.parser;

                // Double-checked locking: the volatile field lets the unlocked read see a fully
                // built parser, and the second read under the class lock stops two threads from
                // each creating one.
                if (builder == null) {
                    synchronized (DictationMessage.class) {

                        builder =
                                DictationMessage.parser;

                        if (builder == null) {
                            builder =
                                    new DefaultMessageParser(
                                            DEFAULT_INSTANCE);

                            DictationMessage.parser = builder;
                        }
                    }
                }

                return builder;

            default:
                throw null;
        }
    }

    public final String getName() {
        return name;
    }

}
