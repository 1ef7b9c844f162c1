/*
 * Message schema for messages whose data sits in a FieldSet2 of parallel tag and value arrays.
 * Size, equality and the mutable flag are handled directly on that field set. newEmptyMessage
 * derives an instance from the prototype given at construction, and merging between two messages
 * is passed on to DebugLogger.
 */
package unnamed;

public final class ProtoFieldSchema implements MessageSchema {
    public final BinarySerializable message;

    public ProtoFieldSchema(BinarySerializable message) {
        this.message = message;
    }

    @Override
    public final void makeImmutable(Object message) {
        FieldSet2 fields = ((GeneratedMessageBase2) message).fields;
        if (fields.mutable) {
            fields.mutable = false;
        }
        ViewUtils2.releaseIfNotNull(message);
        throw null;
    }

    @Override
    public final boolean isInitialized(Object message) {
        ViewUtils2.releaseIfNotNull(message);
        throw null;
    }

    @Override
    public final int getSerializedSize(GeneratedMessageBase2 message) {
        FieldSet2 fields = message.fields;
        // -1 marks a size not yet computed. Any other value is returned from the cache, so the
        // loop runs only while the cache is unset.
        int memoizedSize = fields.memoizedSize;
        if (memoizedSize != -1) {
            return memoizedSize;
        }
        int size = 0;
        for (int i = 0; i < fields.count; i++) {
            int tag = fields.tags[i];
            // The low three bits of a tag hold the wire type, so shifting right by three gives the
            // field number; for example, tag 26 gives field 3.
            int fieldNumber = tag >>> 3;
            ByteString3 value = (ByteString3) fields.values[i];
            // Each entry adds a part from computeFieldSize, which depends only on the field number
            // and fixed varint sizes, plus the size of the bytes value written as field 3.
            int messageSize = TypeRegistry2.computeFieldSize(fieldNumber, CodedOutput.varintSize(16), CodedOutput.varintSize(8) << 1);
            size += CodedOutput.computeBytesSize(3, value) + messageSize;
        }
        // Cached so the next call returns it without looping.
        fields.memoizedSize = size;
        return size;
    }

    @Override
    public final int getSerializedSizeNoTag(GeneratedMessageBase2 message) {
        return message.fields.hashCode();
    }

    @Override
    public final void mergeFromStream(Object message, CodedInput input, ExtensionRegistry extensions) {
        ContextHolder4.ensureNotNull(message);
        message.getClass();
        throw new ClassCastException();
    }

    @Override
    public final boolean isEqual(GeneratedMessageBase2 message, GeneratedMessageBase2 other) {
        // Equality depends only on the two field sets.
        if (!message.fields.equals(other.fields)) {
            return false;
        }
        return true;
    }

    @Override
    public final void writeTo(Object message, LocationResultTask writer) {
        ViewUtils2.releaseIfNotNull(message);
        throw null;
    }

    @Override
    public final void mergeFromBytes(Object message, byte[] data, int start, int limit, ParseState state) {
        GeneratedMessageBase2 generatedMessage = (GeneratedMessageBase2) message;
        // The shared EMPTY set is replaced with a fresh one, so the shared instance itself is
        // never changed.
        if (generatedMessage.fields == FieldSet2.EMPTY) {
            generatedMessage.fields = FieldSet2.newFieldSet();
        }
        throw ListUtils.newUnsupportedException(message);
    }

    @Override
    public final void mergeMessages(Object dest, Object src) {
        DebugLogger.merge(dest, src);
    }

    @Override
    public final GeneratedMessageBase2 newEmptyMessage() {
        BinarySerializable binarySerializable = this.message;
        // A GeneratedMessageBase2 prototype yields a new mutable instance.
        if (binarySerializable instanceof GeneratedMessageBase2) {
            GeneratedMessageBase2 generatedMsg = (GeneratedMessageBase2) binarySerializable;
            return generatedMsg.newMutableInstance();
        }
        BaseWrapper builder = (BaseWrapper) ((GeneratedMessageBase2) binarySerializable).buildMethod(5);
        boolean isMutable = builder.message.isMutable();
        GeneratedMessageBase2 msg = builder.message;
        if (isMutable) {
            msg.markImmutable();
            return builder.message;
        }
        return msg;
    }
}
