/*
 * Decodes protocol-buffer wire format straight from a byte array. Each reader takes a position,
 * stores its result in the shared ParseState (intValue, longValue or objectValue) and returns the
 * position just past the bytes it consumed. Callers chain readers by passing that position to the
 * next call. Message and group nesting increments state.depth, throws once it reaches 100 and
 * decrements it on return. Unparsed fields go into an UnknownFields holder keyed by their full
 * tag.
 */
package unnamed;

public abstract class WireFormat {
  public static final KeyPrefix NO_OWNER = new KeyPrefix("NO_OWNER", (byte) 4);

  /**
   * The tag's low three bits are the wire type and the rest is the field number. For example, tag
   * 0x0A is field 1 with wire type 2, and any tag below 8 has field number 0 and is rejected.
   */
  public static int parseUnknownField(int tag, byte[] data, int position, int limit, UnknownFields unknownFields, ParseState state) throws InvalidProtocolException {
    if (tag >>> 3 == 0) {
      throw InvalidProtocolException.invalidWireType();
    }
    switch (tag & 7) {
      case 0: {
        int next = WireFormat.readVarint64(data, position, state);
        unknownFields.storeField(tag, state.longValue);
        return next;
      }
      // A fixed 64-bit field reads eight bytes from position, so the caller must ensure they are
      // there. The position advances by 8.
      case 1: {
        unknownFields.storeField(tag, WireFormat.readLittleEndian64(position, data));
        position += 8;
        return position;
      }
      // A length-delimited field. Negative lengths and lengths running past the array end are
      // rejected. An empty field stores the shared EMPTY value instead of copying.
      case 2: {
        int start = WireFormat.readVarint32(data, position, state);
        int length = state.intValue;
        if (length < 0) {
          throw InvalidProtocolException.negativeSize();
        }
        if (length > data.length - start) {
          throw InvalidProtocolException.truncatedMessage();
        }
        if (length == 0) {
          unknownFields.storeField(tag, ByteString3.EMPTY);
        } else {
          unknownFields.storeField(tag, ByteString3.copyFrom(start, length, data));
        }
        return start + length;
      }
      case 3: {
        UnknownFields groupFields = UnknownFields.newInstance();
        // The end tag keeps the field number and switches the wire type to 4. For example, start
        // tag 0x0B (field 1) ends at 0x0C.
        int endTag = tag & ~7 | 4;
        if (++state.depth >= 100) {
          throw new InvalidProtocolException("Protocol message had too many levels of nesting.  May be malicious.  Use setRecursionLimit() to increase the recursion depth limit.");
        }
        int lastTag = 0;
        // Each pass reads a tag and stops on the matching end tag. Otherwise the loop update
        // recurses to parse that field into groupFields and advances position.
        for (; position < limit; position = WireFormat.parseUnknownField(lastTag, data, position, limit, groupFields, state)) {
          position = WireFormat.readVarint32(data, position, state);
          lastTag = state.intValue;
          if (lastTag == endTag) {
            break;
          }
        }
        state.depth--;
        // Depth is restored first. Then running past limit, or ending without the end tag, counts
        // as a malformed group.
        if (position > limit || lastTag != endTag) {
          throw InvalidProtocolException.malformedGroup();
        }
        unknownFields.storeField(tag, groupFields);
        return position;
      }
      case 5: {
        unknownFields.storeField(tag, WireFormat.readLittleEndian32(position, data));
        position += 4;
        return position;
      }
      default: {
        throw InvalidProtocolException.invalidWireType();
      }
    }
  }

  /**
   * Called once the first byte, with its high bit set, has been consumed, and position points at
   * the next byte. Each byte adds 7 bits, low first, until a byte has its high bit clear. For
   * example, 0xAC 0x02 gives 44 | 2 << 7 = 300. After five bytes, only the low 4 bits of the fifth
   * fit and later bits are dropped.
   */
  public static int decodeVarint32(int firstByte, byte[] data, int position, ParseState state) {
    int result = firstByte & 0x7f;
    int nextPos = position + 1;
    byte b = data[position];
    if (b >= 0) {
      state.intValue = result | b << 7;
      return nextPos;
    }
    result |= (b & 0x7f) << 7;
    int nextPos1 = position + 2;
    b = data[nextPos];
    if (b >= 0) {
      state.intValue = result | b << 14;
      return nextPos1;
    }
    result |= (b & 0x7f) << 14;
    int nextPos2 = position + 3;
    b = data[nextPos1];
    if (b >= 0) {
      state.intValue = result | b << 21;
      return nextPos2;
    }
    result |= (b & 0x7f) << 21;
    int nextPos3 = position + 4;
    b = data[nextPos2];
    if (b >= 0) {
      // Only the fifth byte's low 4 bits fit into bits 28 to 31 of the int.
      state.intValue = result | b << 28;
      return nextPos3;
    }
    result |= (b & 0x7f) << 28;
    // Skip the remaining continuation bytes of an over-long varint
    while (true) {
      int following = nextPos3 + 1;
      if (data[nextPos3] >= 0) {
        state.intValue = result;
        return following;
      }
      nextPos3 = following;
    }
  }

  /**
   * Parses a group-encoded message up to endTag. The schema must be a TableMessageCodec, or the
   * cast throws. On success the filled message is left in objectValue for the caller.
   */
  public static int parseMessage(Object message, MessageSchema schema, byte[] data, int position, int limit, int endTag, ParseState state) throws InvalidProtocolException {
    TableMessageCodec parser = (TableMessageCodec) schema;
    if (++state.depth >= 100) {
      throw new InvalidProtocolException("Protocol message had too many levels of nesting.  May be malicious.  Use setRecursionLimit() to increase the recursion depth limit.");
    }
    int nextPos = parser.parseGroup(message, data, position, limit, endTag, state);
    state.depth--;
    state.objectValue = message;
    return nextPos;
  }

  public static int parseMessageWithLength(Object message, MessageSchema schema, byte[] data, int position, int limit, ParseState state) throws InvalidProtocolException {
    // A first byte below 128 is read as non-negative and is the length itself. A negative byte
    // means its continuation bit is set, so the rest of the varint is decoded.
    int i = position + 1;
    int length = data[position];
    if (length < 0) {
      i = WireFormat.decodeVarint32(length, data, i, state);
      length = state.intValue;
    }
    // The length must fit between the body start and limit, so a nested message cannot read past
    // its parent.
    if (length < 0 || length > limit - i) {
      throw InvalidProtocolException.truncatedMessage();
    }
    if (++state.depth >= 100) {
      throw new InvalidProtocolException("Protocol message had too many levels of nesting.  May be malicious.  Use setRecursionLimit() to increase the recursion depth limit.");
    }
    // The nested message is merged only within [i, i + length], and the returned position sits
    // just after it.
    int newLimit = i + length;
    schema.mergeFromBytes(message, data, i, newLimit, state);
    state.depth--;
    state.objectValue = message;
    return newLimit;
  }

  /**
   * Same length rules as the length-delimited unknown-field case. The bytes go into objectValue,
   * and an empty field yields the shared EMPTY instance.
   */
  public static int readBytes(byte[] data, int position, ParseState state) throws InvalidProtocolException {
    int start = WireFormat.readVarint32(data, position, state);
    int length = state.intValue;
    if (length < 0) {
      throw InvalidProtocolException.negativeSize();
    }
    if (length > data.length - start) {
      throw InvalidProtocolException.truncatedMessage();
    }
    if (length == 0) {
      state.objectValue = ByteString3.EMPTY;
      return start;
    }
    state.objectValue = ByteString3.copyFrom(start, length, data);
    return start + length;
  }

  /**
   * Parses back-to-back occurrences of one repeated message field and makes each message immutable
   * before adding it. After each element it peeks at the next tag. Only when that tag matches does
   * it consume the tag and parse another element. Otherwise it returns the position before that
   * tag, so the caller reads the tag again.
   */
  public static int parseRepeatedMessage(MessageSchema schema, int tag, byte[] data, int position, int limit, ListType list, ParseState state) throws InvalidProtocolException {
    GeneratedMessageBase2 message = schema.newEmptyMessage();
    int i = WireFormat.parseMessageWithLength(message, schema, data, position, limit, state);
    schema.makeImmutable(message);
    state.objectValue = message;
    list.add(message);
    while (i < limit) {
      int pos = WireFormat.readVarint32(data, i, state);
      if (tag != state.intValue) {
        break;
      }
      GeneratedMessageBase2 msg = schema.newEmptyMessage();
      i = WireFormat.parseMessageWithLength(msg, schema, data, pos, limit, state);
      schema.makeImmutable(msg);
      state.objectValue = msg;
      list.add(msg);
    }
    return i;
  }

  /**
   * Little-endian order puts the first byte lowest. For example, 01 00 00 00 gives 1, and the
   * caller must ensure four bytes exist.
   */
  public static int readLittleEndian32(int i, byte[] data) {
    return data[i] & 0xff | (data[i + 1] & 0xff) << 8 | (data[i + 2] & 0xff) << 16 | (data[i + 3] & 0xff) << 24;
  }

  /**
   * A single byte with its high bit clear is the whole value. Otherwise decodeVarint32 continues
   * from the next byte.
   */
  public static int readVarint32(byte[] data, int position, ParseState state) {
    int nextPos = position + 1;
    byte b = data[position];
    if (b >= 0) {
      state.intValue = b;
      return nextPos;
    }
    return WireFormat.decodeVarint32(b, data, nextPos, state);
  }

  /**
   * The first byte is sign-extended, so a non-negative value means a one-byte varint. Otherwise
   * bytes are consumed until one has its high bit clear, each adding 7 more bits. For example,
   * 0x96 0x01 gives 22 | 1 << 7 = 150.
   */
  public static int readVarint64(byte[] data, int position, ParseState state) {
    int nextPos = position + 1;
    long first = data[position];
    if (first >= 0L) {
      state.longValue = first;
      return nextPos;
    }
    int pos = position + 2;
    byte b = data[nextPos];
    long result = first & 0x7fL | (long) (b & 0x7f) << 7;
    int shift = 7;
    while (b < 0) {
      b = data[pos];
      shift += 7;
      result |= (long) (b & 0x7f) << shift;
      pos++;
    }
    state.longValue = result;
    return pos;
  }

  /**
   * Eight bytes with the first byte lowest. For example, 01 followed by seven zero bytes gives 1L.
   */
  public static long readLittleEndian64(int i, byte[] data) {
    return data[i] & 0xffL | (data[i + 1] & 0xffL) << 8 | (data[i + 2] & 0xffL) << 16 | (data[i + 3] & 0xffL) << 24
        | (data[i + 4] & 0xffL) << 32 | (data[i + 5] & 0xffL) << 40 | (data[i + 6] & 0xffL) << 48
        | (data[i + 7] & 0xffL) << 56;
  }
}
