/*
 * Decodes the protobuf wire format from a byte array. Each reader takes a start offset and returns
 * the offset just past the bytes it used, and leaves decoded values in the shared ParseState
 * (intValue, longValue, objectValue). Nested messages and groups raise state.depth and throw at
 * 100 levels. A tag holds the field number above its low 3 bits and the wire type in them. The
 * checkNotNull helpers report nulls through TaggedAdapter or Logger5.
 */
package unnamed;

public abstract class WireReader
{
    /**
     * Empty payloads share ByteString3.EMPTY instead of copying. The length is checked against the
     * end of the array, not against a message limit.
     */
    public static int readLengthPrefixedBytes(final byte[] array, int position, final ParseState state) throws InvalidProtocolException {
        // For example, bytes 03 'a' 'b' 'c' at offset 0 give length 3 and return 4.
        position = readVarint32(array, position, state);
        final int length = state.intValue;
        // A five-byte varint can set the top bit of the int; that value is negative here and is
        // rejected.
        if (length < 0) {
            throw InvalidProtocolException.negativeSize();
        }
        if (length <= array.length - position) {
            if (length == 0) {
                state.objectValue = ByteString3.EMPTY;
                return position;
            }
            state.objectValue = ByteString3.copyFrom(position, length, array);
            return position + length;
        }
        else {
            throw InvalidProtocolException.truncatedMessage();
        }
    }
    
    /**
     * Little-endian: bytes 01 02 00 00 give 0x0201 = 513. The caller must make sure four bytes
     * remain, because no limit is checked.
     */
    public static int readFixed32(final int position, final byte[] array) {
        return (array[position] & 0xFF) | (array[position + 1] & 0xFF) << 8 | (array[position + 2] & 0xFF) << 16 | (array[position + 3] & 0xFF) << 24;
    }
    
    /**
     * Each byte is widened to long before it is shifted, so the high bytes are not lost to int
     * overflow.
     */
    public static long readFixed64(final int position, final byte[] array) {
        return ((long)array[position] & 0xFFL) | ((long)array[position + 1] & 0xFFL) << 8 | ((long)array[position + 2] & 0xFFL) << 16 | ((long)array[position + 3] & 0xFFL) << 24 | ((long)array[position + 4] & 0xFFL) << 32 | ((long)array[position + 5] & 0xFFL) << 40 | ((long)array[position + 6] & 0xFFL) << 48 | ((long)array[position + 7] & 0xFFL) << 56;
    }
    
    /**
     * Expects position at the first element's length prefix, with its tag already read. It keeps
     * parsing while the next tag equals tag, so one call collects a run of repeated entries.
     */
    public static int readRepeatedMessage(final ProtoSchema codec, final int tag, final byte[] array, int position, final int limit, final ListType list, final ParseState state) throws InvalidProtocolException {
        ProtoMessage message = codec.newInstance();
        position = readLengthDelimitedMessage(message, codec, array, position, limit, state);
        // Each element is made immutable before it goes into list.
        codec.makeImmutable(message);
        state.objectValue = message;
        list.add(message);
        while (position < limit) {
            // The tag is read into next, but position moves only when the tag matches, so a
            // different tag is left for the caller to read again.
            final int next = readVarint32(array, position, state);
            if (tag != state.intValue) {
                break;
            }
            message = codec.newInstance();
            position = readLengthDelimitedMessage(message, codec, array, next, limit, state);
            codec.makeImmutable(message);
            state.objectValue = message;
            list.add(message);
        }
        return position;
    }
    
    public static int readFieldInto(final int tag, final byte[] array, int position, final int limit, final UnknownFields fields, final ParseState state) throws InvalidProtocolException {
        // Field number 0 is invalid for every wire type.
        if (tag >>> 3 == 0) {
            throw InvalidProtocolException.invalidTag();
        }
        // Handles wire types 0 varint, 1 fixed64, 2 length-delimited, 3 start group and 5 fixed32;
        // types 4, 6 and 7 throw.
        final int wireType = tag & 0x7;
        if (wireType != 0) {
            if (wireType != 1) {
                if (wireType != 2) {
                    if (wireType != 3) {
                        if (wireType != 5) {
                            throw InvalidProtocolException.invalidTag();
                        }
                        fields.storeField(tag, readFixed32(position, array));
                        return position + 4;
                    }
                    // A group runs until the matching end-group tag.
                    final UnknownFields group = UnknownFields.newInstance();
                    // For example, tag 0x1B (field 3, start group) gives end tag 0x1C (field 3,
                    // end group).
                    final int endTag = (tag & ~7) | 0x4;
                    if (++state.depth >= 100) {
                        throw new InvalidProtocolException("Protocol message had too many levels of nesting.  May be malicious.  Use setRecursionLimit() to increase the recursion depth limit.");
                    }
                    int groupTag = 0;
                    // Each inner field is stored in the group itself by recursion. On a match the
                    // loop stops with position just past the end tag.
                    for (; position < limit; position = readFieldInto(groupTag, array, position, limit, group, state)) {
                        position = readVarint32(array, position, state);
                        groupTag = state.intValue;
                        if (groupTag == endTag) {
                            break;
                        }
                    }
                    // Depth is lowered before the malformed check, so a malformed group leaves
                    // state.depth as it was before the group.
                    --state.depth;
                    if (position > limit || groupTag != endTag) {
                        throw InvalidProtocolException.malformedGroup();
                    }
                    fields.storeField(tag, group);
                    return position;
                }
                final int start = readVarint32(array, position, state);
                final int length = state.intValue;
                if (length < 0) {
                    throw InvalidProtocolException.negativeSize();
                }
                // Bounded by array.length rather than limit, the same as readLengthPrefixedBytes.
                if (length > array.length - start) {
                    throw InvalidProtocolException.truncatedMessage();
                }
                if (length == 0) {
                    fields.storeField(tag, ByteString3.EMPTY);
                }
                else {
                    fields.storeField(tag, ByteString3.copyFrom(start, length, array));
                }
                return start + length;
            }
            fields.storeField(tag, readFixed64(position, array));
            return position + 8;
        }
        // Wire type 0 is always read as a full 64-bit varint, whatever the field holds.
        final int next = readVarint64(array, position, state);
        fields.storeField(tag, state.longValue);
        return next;
    }
    
    public static int readVarint32Slow(final int firstByte, final byte[] array, final int position, final ParseState state) {
        // position is the index of the second byte; firstByte already had its continuation bit
        // set. For example, 0xAC 0x02 gives 0x2C | 2 << 7 = 300.
        int result = firstByte & 0x7F;
        int next = position + 1;
        byte current = array[position];
        if (current >= 0) {
            // A terminating byte is non-negative as a Java byte, so it needs no mask.
            state.intValue = (result | current << 7);
            return next;
        }
        result |= (current & 0x7F) << 7;
        current = array[next++];
        if (current >= 0) {
            state.intValue = (result | current << 14);
            return next;
        }
        result |= (current & 0x7F) << 14;
        current = array[next++];
        if (current >= 0) {
            state.intValue = (result | current << 21);
            return next;
        }
        result |= (current & 0x7F) << 21;
        current = array[next++];
        if (current >= 0) {
            state.intValue = (result | current << 28);
            return next;
        }
        // After five bytes all 32 bits are filled; only the low 4 bits of the fifth byte's payload
        // fit into the int.
        result |= (current & 0x7F) << 28;
        // Skip the remaining bytes of an over-long varint.
        while (array[next++] < 0) {
        }
        state.intValue = result;
        return next;
    }
    
    /**
     * Values 0..127 take one byte and return directly; longer ones go on to readVarint32Slow.
     */
    public static int readVarint32(final byte[] array, int position, final ParseState state) {
        final int next = position + 1;
        final byte b = array[position];
        if (b >= 0) {
            state.intValue = b;
            return next;
        }
        return readVarint32Slow(b, array, next, state);
    }
    
    // Reads consecutive varint entries that share the same tag.
    public static int readPackedVarints(final int tag, final byte[] array, int position, final int limit, final ListType list, final ParseState state) {
        // The list must be an IntArrayList, or the cast throws.
        final IntArrayList intList = (IntArrayList)list;
        int next;
        // The first value is added before limit is checked.
        for (next = readVarint32(array, position, state), intList.addInt(state.intValue); next < limit; next = readVarint32(array, position, state), intList.addInt(state.intValue)) {
            // position holds the offset after the next tag, and the next value is read from there
            // only if the tag matched. The returned offset is the end of the last value read, so
            // an unmatched tag is left unread.
            position = readVarint32(array, next, state);
            if (tag != state.intValue) {
                break;
            }
        }
        return next;
    }
    
    /**
     * For example, 0x96 0x01 gives 0x16 | 1 << 7 = 150 and returns position + 2.
     */
    public static int readVarint64(final byte[] array, int position, final ParseState state) {
        final int next = position + 1;
        long first = array[position];
        if (first >= 0L) {
            state.longValue = first;
            return next;
        }
        position = position + 2;
        byte current = array[next];
        long result = first & 0x7FL | (long)(current & 0x7F) << 7;
        int shift = 7;
        while (current < 0) {
            current = array[position];
            shift += 7;
            result |= (long)(current & 0x7F) << shift;
            position++;
        }
        state.longValue = result;
        return position;
    }
    
    /**
     * Group-encoded message: TableMessageCodec.parseGroup stops at endTag, so codec must be a
     * TableMessageCodec.
     */
    public static int readNestedMessage(final Object message, final ProtoSchema codec, final byte[] array, int position, final int limit, final int endTag, final ParseState state) throws InvalidProtocolException {
        final TableMessageCodec tableCodec = (TableMessageCodec)codec;
        if (++state.depth >= 100) {
            throw new InvalidProtocolException("Protocol message had too many levels of nesting.  May be malicious.  Use setRecursionLimit() to increase the recursion depth limit.");
        }
        position = tableCodec.parseGroup(message, array, position, limit, endTag, state);
        --state.depth;
        state.objectValue = message;
        return position;
    }
    
    /**
     * Unlike readLengthPrefixedBytes, the length is bounded by limit. limit is then narrowed to
     * the end of the message, so codec.parseFrom cannot read past it.
     */
    public static int readLengthDelimitedMessage(final Object message, final ProtoSchema codec, final byte[] array, int position, int limit, final ParseState state) throws InvalidProtocolException {
        final int next = position + 1;
        int length;
        // A non-negative first byte is the whole length; otherwise readVarint32Slow carries on
        // from the next byte.
        if ((length = array[position]) < 0) {
            position = readVarint32Slow(length, array, next, state);
            length = state.intValue;
        }
        else {
            position = next;
        }
        if (length >= 0 && length <= limit - position) {
            if (++state.depth >= 100) {
                throw new InvalidProtocolException("Protocol message had too many levels of nesting.  May be malicious.  Use setRecursionLimit() to increase the recursion depth limit.");
            }
            limit = position + length;
            codec.parseFrom(message, array, position, limit, state);
            --state.depth;
            state.objectValue = message;
            // For example, length 5 read at offset 10 with a one-byte prefix returns 16.
            return limit;
        }
        throw InvalidProtocolException.truncatedMessage();
    }
    
    /**
     * Uses the same tag checks and offsets as readFieldInto but stores nothing.
     */
    public static int skipField(final int tag, final byte[] array, int position, final int limit, final ParseState state) throws InvalidProtocolException {
        if (tag >>> 3 == 0) {
            throw InvalidProtocolException.invalidTag();
        }
        final int wireType = tag & 0x7;
        if (wireType != 0) {
            if (wireType != 1) {
                if (wireType != 2) {
                    if (wireType != 3) {
                        if (wireType != 5) {
                            throw InvalidProtocolException.invalidTag();
                        }
                        return position + 4;
                    }
                    // Like readFieldInto, skipping a group counts toward state.depth.
                    final int endTag = (tag & ~7) | 0x4;
                    if (++state.depth >= 100) {
                        throw new InvalidProtocolException("Protocol message had too many levels of nesting.  May be malicious.  Use setRecursionLimit() to increase the recursion depth limit.");
                    }
                    int groupTag = 0;
                    for (; position < limit; position = skipField(groupTag, array, position, limit, state)) {
                        position = readVarint32(array, position, state);
                        groupTag = state.intValue;
                        if (groupTag == endTag) {
                            break;
                        }
                    }
                    --state.depth;
                    if (position > limit || groupTag != endTag) {
                        throw InvalidProtocolException.malformedGroup();
                    }
                    return position;
                }
                // Returns the offset after the length varint plus the decoded length; the payload
                // end is not compared with limit.
                return readVarint32(array, position, state) + state.intValue;
            }
            return position + 8;
        }
        // The value is read into state.longValue and then ignored; only the end offset matters.
        return readVarint64(array, position, state);
    }
    
    public static void checkNotNull(final Object o, final String s) {
        if (o != null) {
            return;
        }
        // TaggedAdapter.failNull gets the caller's message for the report.
        TaggedAdapter.failNull(s);
    }
    
    public static void checkNotNullReturn(final Object o) {
        if (o != null) {
            return;
        }
        TaggedAdapter.failNull("Cannot return null from a non-@Nullable @Provides method");
    }
    
    public static void checkNotNullClass(final Object o, final Class clazz) {
        if (o != null) {
            return;
        }
        // getCanonicalName is null for anonymous and local classes; the message then reads "null
        // must be set".
        final String canonicalName = clazz.getCanonicalName();
        final StringBuilder sb = new StringBuilder(String.valueOf(canonicalName).length() + 17);
        sb.append(canonicalName);
        sb.append(" must be set");
        Logger5.fail(sb.toString());
    }
}
