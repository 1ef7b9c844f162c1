/*
 * Reads one protobuf field of an unrecognized number from a coded input and stores it in a mutable
 * unknown-field set, keyed by a tag rebuilt from the field number and wire type. The wire type
 * picks how the value is read: varint, fixed64, length-delimited bytes, group or fixed32. Groups
 * recurse into a fresh set until their end tag, up to a nesting limit.
 */
package unnamed;

import java.io.IOException;

public final class UnknownFieldUtil2 {

    /**
     * Returns the unknown fields of a message, replacing the shared empty set with a new mutable one.
     */
    public static UnknownFieldSet getMutableUnknownFields(Object message) {
        LiteMessage message0 = (LiteMessage) message;
        UnknownFieldSet unknownFields = message0.unknownFields;
        if (unknownFields == UnknownFieldSet.EMPTY) {
            unknownFields = new UnknownFieldSet(0, new int[8], new Object[8], true);
            message0.unknownFields = unknownFields;
        }
        return unknownFields;
    }

    public static boolean mergeFieldFrom(int depth, CodedInput codedInput, Object mutableUnknownFields) throws IOException {
        CodedStream reader = (CodedStream) codedInput.reader;
        int tag = codedInput.tag;
        // For example, tag 26 gives field number 3 and wire type 2, a bytes field.
        int fieldNumber = tag >>> 3;
        int wireType = tag & 0x7;
        switch (wireType) {
            case 0: {
                // Each fixed or varint case first checks the last tag against its expected wire
                // type, then reads the value.
                codedInput.checkLastTag(0);
                long readInt64 = reader.readInt64();
                ((UnknownFieldSet) mutableUnknownFields).storeField(fieldNumber << 3, readInt64);
                return true;
            }
            case 1: {
                codedInput.checkLastTag(1);
                long readFixed64 = reader.readFixed64();
                ((UnknownFieldSet) mutableUnknownFields).storeField((fieldNumber << 3) | 1, readFixed64);
                return true;
            }
            case 2: {
                ByteString3 bytes = codedInput.readBytes();
                ((UnknownFieldSet) mutableUnknownFields).storeField((fieldNumber << 3) | 2, bytes);
                return true;
            }
            case 3: {
                UnknownFieldSet group = new UnknownFieldSet(0, new int[8], new Object[8], true);
                int endTag = (fieldNumber << 3) | 4;
                int i = depth + 1;
                // Depth starts at the caller's value. A nested group that would reach depth 100
                // throws before reading further.
                if (i >= 100) {
                    throw new BaseException("Protocol message had too many levels of nesting.  May be malicious.  Use setRecursionLimit() to increase the recursion depth limit.");
                }
                // Fields are merged into the group until readTag returns Integer.MAX_VALUE or a
                // nested call returns false, which happens on an end-group tag.
                while (codedInput.readTag() != Integer.MAX_VALUE && mergeFieldFrom(i, codedInput, group)) {
                }
                // The tag that stopped the loop must be this group's end tag. For field 5 the
                // start tag is 43 and the end tag must be 44.
                if (endTag != codedInput.tag) {
                    throw new BaseException("Protocol message end-group tag did not match expected tag.");
                }
                // The finished group is made immutable before it is stored in the parent set.
                if (group.mutable) {
                    group.mutable = false;
                }
                ((UnknownFieldSet) mutableUnknownFields).storeField((fieldNumber << 3) | 3, group);
                return true;
            }
            case 4: {
                // An end-group tag stores nothing; returning false tells the enclosing group loop
                // to stop.
                return false;
            }
            case 5: {
                codedInput.checkLastTag(5);
                int readFixed32 = reader.readFixed32();
                ((UnknownFieldSet) mutableUnknownFields).storeField((fieldNumber << 3) | 5, readFixed32);
                return true;
            }
            default: {
                throw BaseException.invalidWireType();
            }
        }
    }
}
