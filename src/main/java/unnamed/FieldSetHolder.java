/*
 * Holds a map of fields and writes single field values in protocol buffer wire format. writeField
 * emits a tag and then the value encoding chosen by the field type's ordinal, and it brackets
 * groups with start and end tags. makeImmutable freezes nested message values and then the map's
 * tables, but it completes only when the map holds no entries or is already frozen; clone likewise
 * copies only an empty holder. equals and hashCode delegate to the map.
 */
package unnamed;

import java.io.IOException;
import java.util.Collections;
import java.util.Iterator;
import java.util.Map;

public final class FieldSetHolder {
    /**
     * Backing map with an indexed list part plus lookup and overflow tables; makeImmutable and
     * clone read all of them.
     */
    public final FieldMap fields;
    /**
     * Set once makeImmutable completes; any later call then returns at once.
     */
    public boolean immutable;
    public static final int DEFAULT_FLAGS = 0;

    // Builds an empty, immutable instance; the result is not kept.
    static {
        new FieldSetHolder(0);
    }

    public FieldSetHolder() {
        this.fields = new FieldMap(16);
    }

    /**
     * Builds a holder over a new map and freezes it straight away.
     */
    public FieldSetHolder(int capacity) {
        FieldMap fieldMap = new FieldMap(0);
        this.fields = fieldMap;
        makeImmutable();
        makeImmutable();
    }

    public static void writeField(ByteOutput output, FieldType fieldType, int fieldNumber, Object value) throws IOException {
        // Groups carry no length prefix: a start tag of wire type 3, then the message body, then
        // an end tag of wire type 4 with the same field number.
        if (fieldType == FieldType.GROUP) {
            MessageLite messageLite = (MessageLite) value;
            output.writeTag(fieldNumber, 3);
            messageLite.writeTo(output);
            output.writeTag(fieldNumber, 4);
            return;
        }
        // Every other type writes its own wire type in the tag before the value.
        output.writeTag(fieldNumber, fieldType.wireType);
        switch (fieldType.ordinal()) {
            case 0:
                // Converting the raw bits keeps the exact NaN bit pattern instead of a canonical
                // NaN.
                output.writeFixed64(Double.doubleToRawLongBits(((Double) value).doubleValue()));
                return;
            case 1:
                output.writeFixed32(Float.floatToRawIntBits(((Float) value).floatValue()));
                return;
            case 2:
                output.writeVarint64(((Long) value).longValue());
                return;
            case 3:
                output.writeVarint64(((Long) value).longValue());
                return;
            case 4:
                output.writeVarint32(((Integer) value).intValue());
                return;
            case 5:
                output.writeFixed64(((Long) value).longValue());
                return;
            case 6:
                output.writeFixed32(((Integer) value).intValue());
                return;
            case 7:
                // A boolean is written as a single byte, 1 for true and 0 for false.
                output.writeBoolNoTag((byte) (((Boolean) value).booleanValue() ? 1 : 0));
                return;
            case 8:
                // Accepts either a ByteString3 or a String.
                if (value instanceof ByteString3) {
                    output.writeBytes((ByteString3) value);
                    return;
                } else {
                    output.writeString((String) value);
                    return;
                }
            case 9:
                ((MessageLite) value).writeTo(output);
                return;
            case 10:
                output.writeMessage((MessageLite) value);
                return;
            case 11:
                // A bytes field accepts either a ByteString3 or a raw array, and the array is
                // written together with its length.
                if (value instanceof ByteString3) {
                    output.writeBytes((ByteString3) value);
                    return;
                } else {
                    byte[] bArr = (byte[]) value;
                    output.writeByteArray(bArr.length, bArr);
                    return;
                }
            case 12:
                output.writeUInt32(((Integer) value).intValue());
                return;
            case 13:
                // Accepts an EnumLite, written as its number, or a raw Integer.
                if (value instanceof com.google.protobuf.Internal.EnumLite) {
                    output.writeVarint32(((com.google.protobuf.Internal.EnumLite) value).getNumber());
                    return;
                } else {
                    output.writeVarint32(((Integer) value).intValue());
                    return;
                }
            case 14:
                output.writeFixed32(((Integer) value).intValue());
                return;
            case 15:
                output.writeFixed64(((Long) value).longValue());
                return;
            case 16:
                // ZigZag encoding
                int intValue = ((Integer) value).intValue();
                // The mapping keeps small negative numbers short: -1 becomes (-1 ^ -2) = 1, 1
                // becomes 2, and -2 becomes 3.
                output.writeUInt32((intValue >> 31) ^ (intValue << 1));
                return;
            case 17:
                // ZigZag encoding
                long longValue = ((Long) value).longValue();
                // The same mapping on 64 bits, where the shift by 63 spreads the sign across every
                // bit: -3 becomes (-1 ^ -6) = 5.
                output.writeVarint64((longValue >> 63) ^ (longValue << 1));
                return;
            default:
                return;
        }
    }

    public final void makeImmutable() {
        if (this.immutable) {
            return;
        }
        // Nested message values in the indexed part are frozen through their registered schema and
        // then flagged, before the map itself is frozen.
        for (int i = 0; i < this.fields.list.size(); i++) {
            Map.Entry arrayEntry = this.fields.getArrayEntry(i);
            if (arrayEntry.getValue() instanceof ValueBase) {
                ValueBase value = (ValueBase) arrayEntry.getValue();
                SchemaRegistry schemaRegistry = SchemaRegistry.INSTANCE;
                schemaRegistry.getClass();
                schemaRegistry.schemaFor(value.getClass()).makeImmutable(value);
                value.markImmutable();
            }
        }
        FieldMap fieldMap = this.fields;
        // Any remaining entry, whether indexed or in the entry set, leads to
        // UnsupportedFields.fail and a return that leaves both immutable flags false.
        if (!fieldMap.immutable) {
            if (fieldMap.list.size() > 0) {
                fieldMap.getArrayEntry(0).getKey().getClass();
                UnsupportedFields.fail();
                return;
            }
            Iterator iterator = fieldMap.entrySet().iterator();
            if (iterator.hasNext()) {
                ((Map.Entry) iterator.next()).getKey().getClass();
                UnsupportedFields.fail();
                return;
            }
        }
        if (!fieldMap.immutable) {
            // Empty tables become the shared empty map and the others are wrapped read-only; the
            // map is then flagged so this step runs only once.
            fieldMap.lookup = fieldMap.lookup.isEmpty() ? Collections.EMPTY_MAP : Collections.unmodifiableMap(fieldMap.lookup);
            fieldMap.overflow = fieldMap.overflow.isEmpty() ? Collections.EMPTY_MAP : Collections.unmodifiableMap(fieldMap.overflow);
            fieldMap.immutable = true;
        }
        this.immutable = true;
    }

    @Override
    public final Object clone() {
        // Only an empty holder can be copied, and the copy is a new mutable holder. Any entry
        // instead leads to a NullPointerException for a null key, or to fail followed by a null
        // return.
        FieldSetHolder fieldSetHolder = new FieldSetHolder();
        if (this.fields.list.size() > 0) {
            Map.Entry arrayEntry = this.fields.getArrayEntry(0);
            if (arrayEntry.getKey() == null) {
                arrayEntry.getValue();
                throw null;
            }
            UnsupportedFields.fail();
            return null;
        } else {
            Iterator it = this.fields.entrySet().iterator();
            if (it.hasNext()) {
                Map.Entry next = (Map.Entry) it.next();
                if (next.getKey() == null) {
                    next.getValue();
                    throw null;
                }
                UnsupportedFields.fail();
                return null;
            }
        }
        return fieldSetHolder;
    }

    @Override
    public final boolean equals(Object that) {
        if (this == that) return true;
        if (!(that instanceof FieldSetHolder)) return false;
        FieldSetHolder other = (FieldSetHolder) that;
        // Equality depends only on the map, not on the immutable flag.
        return fields.equals(other.fields);
    }

    @Override
    public final int hashCode() {
        return fields.hashCode();
    }
}
