/*
 * Schema for messages whose handled content is an unknown-field set kept in the message's zzc
 * field. Size, equality and merging work on that set, and newInstance builds messages from the
 * stored default instance. Parsing, writing, reading, initialization checks and making immutable
 * all end in a thrown exception, some after first preparing the set.
 */
package unnamed;

public final class ProtoSchema2 implements ProtoSchema {
    public final SchemaInfo defaultInstance;
    public final ModeRouter messageSchema;

    public ProtoSchema2(ModeRouter messageSchema, SchemaInfo defaultInstance) {
        KeyTypeDispatcher dispatcher = Defaults3.DEFAULT;
        this.messageSchema = messageSchema;
        this.defaultInstance = defaultInstance;
    }

    @Override
    public final void makeImmutable(Object message) {
        this.messageSchema.getClass();
        dof unknownFieldSet = ((akf) message).zzc;
        // Clears the set's e flag before the throw below, so the flag is reset even though the
        // call does not complete.
        if (unknownFieldSet.e) {
            unknownFieldSet.e = false;
        }
        KeyTypeDispatcher dispatcher = Defaults3.DEFAULT;
        throw ListUtils.unsupported(message);
    }

    @Override
    public void writeTo(Object message, FlushAction writer) {
        throw ListUtils.unsupported(message);
    }

    @Override
    public final int getSerializedSize(akf generatedMessage) {
        return generatedMessage.zzc.hashCode();
    }

    @Override
    public final boolean messagesEqual(akf generatedMessage, akf generatedMessage2) {
        // Two messages compare equal exactly when their unknown-field sets do.
        return generatedMessage.zzc.equals(generatedMessage2.zzc);
    }

    @Override
    public void parseFrom(Object message, byte[] data, int position, int endPosition, ParseState context) {
        akf generatedMessage = (akf) message;
        // A message still pointing at the static dof.f set is first given a new set from dof.a(),
        // so the static one is not modified.
        if (generatedMessage.zzc == dof.f) {
            generatedMessage.zzc = dof.a();
        }
        throw ListUtils.unsupported(message);
    }

    @Override
    public final int hashCodeOf(akf generatedMessage) {
        dof unknownFieldSet = generatedMessage.zzc;
        int cachedSize = unknownFieldSet.d;
        // d caches the computed value, with -1 meaning not yet computed. The result is stored back
        // at the end, so later calls return at once.
        if (cachedSize != -1) {
            return cachedSize;
        }
        int size = 0;
        for (int i = 0; i < unknownFieldSet.a; i++) {
            // Shifting the stored tag right by 3 drops its low three bits and leaves the field
            // number; for example, a tag of 42 gives field 5.
            int fieldNumber = unknownFieldSet.b[i] >>> 3;
            dif value = (dif) unknownFieldSet.c[i];
            int tagSize = VarintSizes.uint32Size(8) << 1;
            int typeIdSize = VarintSizes.uint32Size(16);
            int numberSize = VarintSizes.uint32Size(fieldNumber) + typeIdSize;
            int messageTagSize = VarintSizes.uint32Size(24);
            int valueSize = value.c();
            size = StringUtils.sum(tagSize, numberSize, MiscUtils.computeSize2(valueSize, valueSize, messageTagSize), size);
        }
        unknownFieldSet.d = size;
        return size;
    }

    @Override
    public final void mergeFrom(Object message, Object otherMessage) {
        UnknownFieldsMerger.merge(message, otherMessage);
    }

    @Override
    public void readFrom(Object message, CodedInput codedInput, LazyInstanceProvider lazyInstanceProvider) {
        this.messageSchema.getClass();
        ModeRouter.getUnknownFields(message);
        message.getClass();
        throw new ClassCastException();
    }

    @Override
    public final akf newInstance() {
        SchemaInfo schemaInfo = this.defaultInstance;
        if (schemaInfo instanceof akf) {
            return ((akf) schemaInfo).g();
        }
        AccountRequestBase builder = (AccountRequestBase) ((akf) schemaInfo).q(5);
        boolean mutable = builder.instance.e();
        akf instance = builder.instance;
        if (!mutable) {
            return instance;
        }
        instance.getClass();
        SchemaRegistry.INSTANCE.schemaFor(instance.getClass()).makeImmutable(instance);
        instance.f();
        return builder.instance;
    }

    @Override
    public boolean isInitialized(Object message) {
        throw ListUtils.unsupported(message);
    }
}
