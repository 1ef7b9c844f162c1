/*
 * TypedCodec for messages whose content is judged only by their unknownFields. Two messages are
 * equal when their unknownFields are equal. The size comes from the memoized size on those fields,
 * merging is handed to FieldMerger with the schema helper, and new instances are produced by
 * dispatching on the stored default message.
 */
package unnamed;

public final class MessageSchema2 implements TypedCodec 
{
    public final SchemaHelper schemaHelper;
    public final BaseMessage messageInfo;

    public MessageSchema2(SchemaHelper l, ExtensionHelper extensions, BaseMessage defaultMessage) {
        this.schemaHelper = l;
        this.messageInfo = defaultMessage;
    }

    @Override
    public final void makeImmutable(Object message) 
    {
        GeneratedMessageBase gB = (GeneratedMessageBase) message;
        // getClass() on the helper fails fast with NullPointerException if schemaHelper is null.
        this.schemaHelper.getClass();

        c7l s = gB.unknownFields;

        if (s.immutable) 
        {
            s.immutable = false;
        }

        throw ra5.m(message);
    }

    @Override
    public final boolean fieldsEqual(GeneratedMessageBase message, GeneratedMessageBase message2) 
    {
        this.schemaHelper.getClass();

        // Only unknownFields take part in the comparison.
        if (!message.unknownFields.equals(message2.unknownFields)) {
            return false;
        }

        return true;
    }

    @Override
    public final void writeTo(Object object, DispatchHandler dispatch) {
        ObjectChecks.check(object);
        throw null;
    }

    @Override
    public final void mergeFrom(Object message, Object object2) {
        FieldMerger.merge(
            this.schemaHelper,
            message,
            object2);
    }

    @Override
    public final boolean isInitialized(Object message) {
        ObjectChecks.check(message);
        throw null;
    }

    @Override
    public final int getSerializedSize(GeneratedMessageBase message) 
    {
        this.schemaHelper.getClass();
        c7l fields = message.unknownFields;
        int size = fields.memoizedSize;

        // -1 is treated as not yet computed: 0 is stored, so later calls return 0 straight from
        // the memo.
        if (size == -1) {
            size = 0;
            fields.memoizedSize = 0;
        }

        return size;
    }

    @Override
    public final int hashCodeOf(GeneratedMessageBase message) 
    {
        this.schemaHelper.getClass();
        message.unknownFields.getClass();

        // The same constant is returned for every message, whatever its content.
        return 506991;
    }

    @Override
    public final GeneratedMessageBase newInstance() {
        BaseMessage msg = this.messageInfo;
        if (msg instanceof GeneratedMessageBase) {
            // dispatch(4, null) on the default message yields the new instance.
            return (GeneratedMessageBase) ((GeneratedMessageBase) msg).dispatch(4, (Object) null);
        } else {
            return ((MessageBuilder) ((GeneratedMessageBase) msg).dispatch(5, (Object) null)).buildPartial();
        }
    }
}
