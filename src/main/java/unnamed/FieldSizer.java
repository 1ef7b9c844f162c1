/*
 * Computes how many bytes one key/value map entry takes when serialized. It sums four parts: the
 * tag for field 1, the key's payload, the tag for field 2 and the value's payload. Each payload
 * size is chosen by a switch on the ordinal of the entry's kind, with fixed widths for some kinds,
 * varint sizes for others and a length prefix added for byte and nested-message payloads. The
 * constructor only builds a descriptor, while computeSize is static and reads its kinds from the
 * metadata it is given.
 */
package unnamed;

public final class FieldSizer {

  /**
   * Built once in the constructor and final; computeSize does not read it.
   */
  public final EntryMetadata descriptor;

  public FieldSizer(FieldKind keyType, FieldLabel valueType, EntryOptions content) {
      descriptor = new EntryMetadata(keyType, valueType, content, (byte) 18);
  }

  /**
   * Computes the serialized size of a map entry.
   *
   * @param field The entry metadata
   * @param key The key element in the map entry
   * @param value The value element in the map entry
   * @return The serialized size
   */
  public static int computeSize(EntryMetadata field, Object key, Object value) {
    // The key's kind is the metadata's primary slot; the value's kind is the secondary slot.
    FieldKind fieldType = (FieldKind)field.primary;
    // Read for its side effect of initializing MapEntryHelper.
    int marker = MapEntryHelper.marker;
    int result = CodedSizer.tagSize(1); // 1 is the field number of the key in a map entry.
    // For this one kind the key tag is counted twice.
    if (fieldType == WireTypes.GROUP) {
      result <<= 1;
    }
    int valueFieldNumber = 2; // 2 is the field number of the value in a map entry.
    int number;
    // Cases follow the declaration order of the field kinds.
    switch (fieldType.ordinal())
    {
      case 0:
        number = 8;
        break;
      case 1:
        number = 4;
        break;
      case 2:
        // Cases 2 and 3 size the key as a 64-bit varint; a null key throws NullPointerException on
        // unboxing, and a key of the wrong boxed type throws ClassCastException.
        number = CodedSizer.varint64Size(((Long)key).longValue());
        break;
      case 3:
        number = CodedSizer.varint64Size(((Long)key).longValue());
        break;
      case 4:
        number = CodedSizer.int32Size(((Integer)key).intValue());
        break;
      case 5:
        number = 8;
        break;
      case 6:
        number = 4;
        break;
      case 7:
        number = 1;
        break;
      case 8:
        // Either form of payload costs its byte count plus a varint length prefix; a plain String
        // is sized by stringSize.
        if ((key instanceof ByteString3)) {
          number = ((ByteString3)key).size();
          number = number + CodedSizer.varint32Size(number);
        } else {
          number = CodedSizer.stringSize((String)key);
        }
        break;
      case 9:
        // Unlike case 10, the nested message's size is taken with no length prefix added.
        number = ((MessageType)key).getSerializedSize(null);
        break;
      case 10:
        MessageType message = (MessageType)key;
        number = message.getSerializedSize(null);
        // For a 10-byte message this is 10 plus the prefix size of the value 10.
        number = number + CodedSizer.varint32Size(number);
        break;
      case 11:
        if ((key instanceof ByteString3)) {
          number = ((ByteString3)key).size();
          number += CodedSizer.varint32Size(number);
        } else {
          number = ((byte[])(byte[])key).length;
          number = number + CodedSizer.varint32Size(number);
        }
        break;
      case 12:
        number = CodedSizer.varint32Size(((Integer)key).intValue());
        break;
      case 13:
        number = CodedSizer.int32Size(((Integer)key).intValue());
        break;
      case 14:
        number = 4;
        break;
      case 15:
        number = 8;
        break;
      case 16:
        // Zigzag mapping so that small negative numbers stay small: -1 gives (-2) ^ (-1) = 1, 1
        // gives 2 ^ 0 = 2, and -2 gives 3.
        int arg = ((Integer)key).intValue() << 1 ^ ((Integer)key).intValue() >> 31;
        number = CodedSizer.varint32Size(arg);
        break;
      case 17:
        // The same zigzag mapping on 64 bits, shifting by 63 so the sign fills every bit of the
        // mask.
        long argLong = ((Long)key).longValue() << 1 ^ ((Long)key).longValue() >> 63;
        number = CodedSizer.varint64Size(argLong);
        break;
      default:
        
        // Any ordinal not listed ends the whole computation with 0, not a partial sum.
        ErrorReporter3.report("There is no way to get here, but the compiler thinks otherwise.");
        return 0;
    }
    result += number;
    FieldLabel fieldLabel = (FieldLabel)field.secondary;
    // The value tag is sized apart from the key tag because it may be doubled on its own.
    int valueTagSize = CodedSizer.tagSize(valueFieldNumber);
    if (fieldLabel == WireTypes.GROUP) {
      valueTagSize <<= 1;
    }
    // The same size table as for the key, applied to the value; the two switches must stay in
    // step.
    switch (fieldLabel.ordinal())
    {
      case 0:
        number = 8;
        break;
      case 1:
        number = 4;
        break;
      case 2:
        number = CodedSizer.varint64Size(((Long)value).longValue());
        break;
      case 3:
        number = CodedSizer.varint64Size(((Long)value).longValue());
        break;
      case 4:
        number = CodedSizer.int32Size(((Integer)value).intValue());
        break;
      case 5:
        number = 8;
        break;
      case 6:
        number = 4;
        break;
      case 7:
        number = 1;
        break;
      case 8:
        if ((value instanceof ByteString3)) {
          number = ((ByteString3)value).size();
          number = number + CodedSizer.varint32Size(number);
        } else {
          number = CodedSizer.stringSize((String)value);
        }
        break;
      case 9:
        number = ((MessageType)value).getSerializedSize(null);
        break;
      case 10:
        MessageType message = (MessageType)value;
        number = message.getSerializedSize(null);
        number = number + CodedSizer.varint32Size(number);
        break;
      case 11:
        if ((value instanceof ByteString3)) {
          number = ((ByteString3)value).size();
          number += CodedSizer.varint32Size(number);
        } else {
          number = ((byte[])(byte[])value).length;
          number = number + CodedSizer.varint32Size(number);
        }
        break;
      case 12:
        number = CodedSizer.varint32Size(((Integer)value).intValue());
        break;
      case 13:
        number = CodedSizer.int32Size(((Integer)value).intValue());
        break;
      case 14:
        number = 4;
        break;
      case 15:
        number = 8;
        break;
      case 16:
        int arg = ((Integer)value).intValue() << 1 ^ ((Integer)value).intValue() >> 31;
        number = CodedSizer.varint32Size(arg);
        break;
      case 17:
        long argLong = ((Long)value).longValue() << 1 ^ ((Long)value).longValue() >> 63;
        number = CodedSizer.varint64Size(argLong);
        break;
      default:
        ErrorReporter3.report("There is no way to get here, but the compiler thinks otherwise.");
        return 0;
    }
    // Example: a zigzag int key of -1 and a fixed 8-byte value give tag(1) + 1 + tag(2) + 8.
    result += valueTagSize + number;
    return result;
  }
}
