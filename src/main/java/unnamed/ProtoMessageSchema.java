/*
 * Handles messages that carry only unknown fields, in message-set form. mergeFrom reads the wire
 * bytes as tags. Length-delimited fields are kept, other wire types are skipped, and each
 * message-set item group becomes one entry keyed by its type id. Equality and hashing look only at
 * unknownFields, and merging is handed to Merger with the descriptor.
 */
package unnamed;

public final class ProtoMessageSchema implements MessageSchema {

    public final ExtensionSchema extensionSchema;
    public final MessageInfo descriptor;
    public final MessageLite defaultInstance;

    public ProtoMessageSchema(MessageInfo descriptor, ExtensionSchema extensionSchema, MessageLite defaultInstance) {
        this.descriptor = descriptor;
        // A null extension schema is rejected at construction. The other two arguments are stored
        // without checks.
        if (extensionSchema == null) {
            throw new NullPointerException();
        }
        this.extensionSchema = extensionSchema;
        this.defaultInstance = defaultInstance;
    }

    @Override
    public Object newInstance() {
        return ((MessageBuilder) defaultInstance.dynamicMethod(5)).build();
    }

    @Override
    public void clear(Object message) {
        descriptor.getClass();
        ((MessageLite) message).unknownFields.mutable = false;
        extensionSchema.getClass();
        Interpolation2.releaseIfNotNull(message);
        throw null;
    }

    @Override
    public void mergeFrom(Object target, byte[] data, int position, int limit, Extension extension) throws ParseException {
        MessageLite message = (MessageLite) target;
        IntObjectList unknownFields = message.unknownFields;
        // The shared EMPTY list is swapped for a fresh mutable one before any entry is added, so
        // the shared instance is never changed.
        if (unknownFields == IntObjectList.EMPTY) {
            unknownFields = IntObjectList.newMutableInstance();
            message.unknownFields = unknownFields;
        }
        while (position < limit) {
            // readVarint leaves the decoded tag in extension.value and returns the position just
            // after it.
            position = TimeUtils.readVarint(data, position, extension);
            int tag = extension.value;

            // tag 11 opens a message-set item group
            if (tag != 11) {
                // The low three bits of the tag are the wire type. Type 2 is length-delimited and
                // is read into unknownFields, while every other type is skipped.
                if ((tag & 7) != 2) {
                    position = TimeUtils.skipField(tag, data, position, limit, extension);
                } else {
                    position = TimeUtils.readBytes(tag, data, position, limit, unknownFields, extension);
                }
            } else {
                int typeId = 0;
                ByteBuffer2 payload = null;
                while (position < limit) {
                    position = TimeUtils.readVarint(data, position, extension);
                    int itemTag = extension.value;
                    // Inside an item, field 2 as a varint gives the type id and field 3 as
                    // length-delimited gives the payload. Other fields fall through to the end-tag
                    // check or are skipped.
                    int fieldNumber = itemTag >>> 3;
                    int wireType = itemTag & 7;
                    if (fieldNumber != 2) {
                        if (fieldNumber == 3 && wireType == 2) {
                            position = TimeUtils.readMessage(data, position, extension);
                            payload = (ByteBuffer2) extension.object;
                            continue;
                        }
                    } else if (wireType == 0) {
                        position = TimeUtils.readVarint(data, position, extension);
                        typeId = extension.value;
                        continue;
                    }

                    // tag 12 closes the group
                    if (itemTag == 12) {
                        break;
                    }
                    position = TimeUtils.skipField(itemTag, data, position, limit, extension);
                }
                if (payload != null) {
                    // The payload is stored as if it were a length-delimited field numbered by the
                    // type id, so type id 100 becomes key 802. An item with no payload is dropped,
                    // and an item with no type id uses 0.
                    unknownFields.addEntry((typeId << 3) | 2, payload);
                }
            }
        }
        // Reading past limit leaves position beyond it, and that is reported as a truncated
        // message.
        if (position != limit) {
            throw ParseException.truncatedMessage();
        }
    }

    @Override
    public boolean isInitialized(Object message) {
        extensionSchema.getClass();
        Interpolation2.releaseIfNotNull(message);
        throw null;
    }

    @Override
    public boolean equalsMessages(MessageLite message, MessageLite other) {
        descriptor.getClass();
        // Messages are equal when their unknown fields are equal. No other state takes part.
        if (!message.unknownFields.equals(other.unknownFields)) {
            return false;
        }
        return true;
    }

    @Override
    public int hashCodeOf(MessageLite message) {
        descriptor.getClass();
        return message.unknownFields.hashCode();
    }

    @Override
    public void mergeInto(MessageLite target, MessageLite source) {
        Merger.merge(descriptor, target, source);
    }
}
