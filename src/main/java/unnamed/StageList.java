/*
 * Lite message with one repeated field, stages_, of Stage elements. dynamicMethod is the
 * dispatcher for building, parsing and describing the message. It is backed by a default instance
 * that the class initializer registers. copyStagesTo swaps in a mutable list on first use before
 * copying.
 */
package unnamed;

import java.util.ArrayList;

public final class StageList extends GeneratedMessage {
    private static final StageList DEFAULT_INSTANCE;
    private static volatile MessageParser PARSER;
    public static final int STAGES_FIELD_NUMBER = 1;
    // The field name is looked up through the message info string below.
    private ModifiableList stages_ = GrowableList.EMPTY;

    static {
        StageList messageLite = new StageList();
        DEFAULT_INSTANCE = messageLite;
        GeneratedMessage.registerDefaultInstance(StageList.class, messageLite);
    }

    public static StageList getDefaultInstance() {
        return DEFAULT_INSTANCE;
    }

    public static LiteWrapper newBuilder() {
        return (LiteWrapper) DEFAULT_INSTANCE.createBuilder();
    }

    @Override
    public final Object dynamicMethod(int methodToInvoke) {
        // Case 2 gives the schema naming stages_ and its element class, 3 a new message, 4 a
        // builder, 5 the default instance and 6 the shared parser.
        int kind = ActionNames.ordinal(methodToInvoke);
        switch (kind) {
            case 0:
                return Byte.valueOf((byte) 1);
            case 1:
                return null;
            case 2:
                StageList messageLite = DEFAULT_INSTANCE;
                return new FieldInfo(messageLite, "", new Object[]{"stages_", Stage.class});
            case 3:
                return new StageList();
            case 4:
                return new LiteWrapper(DEFAULT_INSTANCE);
            case 5:
                return DEFAULT_INSTANCE;
            case 6:
                // Double-checked lazy init: PARSER is volatile, so the single parser built under
                // the class lock is visible to all threads.
                MessageParser parser = PARSER;
                if (parser == null) {
                    synchronized (StageList.class) {
                        parser = PARSER;
                        if (parser == null) {
                            parser = new DefaultMessageParser(DEFAULT_INSTANCE);
                            PARSER = parser;
                        }
                    }
                }
                return parser;
            default:
                CompatHelper.unsupported();
                return null;
        }
    }

    public final void copyStagesTo(ArrayList dest) {
        ModifiableList stages_ = this.stages_;
        // Assumes the list is a MutableList2; the shared empty list reports not mutable.
        if (!((MutableList2) stages_).isMutable) {
            stages_ = GeneratedMessage.mutableCopy(stages_);
            this.stages_ = stages_;
        }
        AccountRequestBase.addAll(dest, stages_);
    }

    public final ModifiableList getStagesList() {
        return this.stages_;
    }
}
