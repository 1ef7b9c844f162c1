package unnamed;

import java.util.ArrayList;

public final class StageList extends ProtoMessageBase {
    private static final StageList DEFAULT_INSTANCE;
    private static volatile MessageParser PARSER;
    public static final int STAGES_FIELD_NUMBER = 1;
    // The field name is looked up through the message info string below.
    private ListType stages_ = MutableArrayList.EMPTY;

    static {
        StageList messageLite = new StageList();
        DEFAULT_INSTANCE = messageLite;
        ProtoMessageBase.registerDefaultInstance(StageList.class, messageLite);
    }

    public static StageList getDefaultInstance() {
        return DEFAULT_INSTANCE;
    }

    public static StageListBuilder newBuilder() {
        return (StageListBuilder) DEFAULT_INSTANCE.createBuilder();
    }

    @Override
    public final Object dispatchMethod(int methodToInvoke) {
        int kind = EnumOrdinals.ordinal(methodToInvoke);
        switch (kind) {
            case 0:
                return Byte.valueOf((byte) 1);
            case 1:
                return null;
            case 2:
                StageList messageLite = DEFAULT_INSTANCE;
                return new MessageInfo(messageLite, "", new Object[]{"stages_", Stage.class});
            case 3:
                return new StageList();
            case 4:
                return new StageListBuilder(DEFAULT_INSTANCE);
            case 5:
                return DEFAULT_INSTANCE;
            case 6:
                MessageParser parser = PARSER;
                if (parser == null) {
                    synchronized (StageList.class) {
                        parser = PARSER;
                        if (parser == null) {
                            parser = new DefaultParser(DEFAULT_INSTANCE);
                            PARSER = parser;
                        }
                    }
                }
                return parser;
            default:
                Failures.unreachable();
                return null;
        }
    }

    public final void copyStagesTo(ArrayList dest) {
        ListType stages_ = this.stages_;
        if (!((MutableList2) stages_).isMutable) {
            stages_ = ProtoMessageBase.mutableCopy(stages_);
            this.stages_ = stages_;
        }
        ProtoLists.addAll(dest, stages_);
    }

    public final ListType getStagesList() {
        return this.stages_;
    }
}
