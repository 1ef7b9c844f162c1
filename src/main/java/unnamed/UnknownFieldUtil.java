/*
 * Reads protocol-buffer fields that have no known slot into an UnknownFieldSet. getUnknownFields
 * swaps the shared EMPTY sentinel for a new set stored on the message, so callers add fields to a
 * set of that message's own. mergeFieldFrom splits the last read tag into a field number and a
 * wire type. It reads the value that the wire type requires and stores it under a tag rebuilt with
 * that same wire type. Groups are read recursively into a nested set, at most 100 levels deep.
 * Reading an end-group tag returns false, which stops the enclosing group's loop.
 */
package unnamed;

import java.io.IOException;

public final class UnknownFieldUtil {
   public static UnknownFieldSet getUnknownFields(Object message) {
      ProtoMessage protoMessage = (ProtoMessage)message;
      UnknownFieldSet unknownFields = protoMessage.unknownFields;
      if (unknownFields == UnknownFieldSet.EMPTY) {
         unknownFields = UnknownFieldSet.newInstance();
         protoMessage.unknownFields = unknownFields;
      }

      return unknownFields;
   }

   public static boolean mergeFieldFrom(int depth, CodedInput input, Object target) throws IOException {
      int tag = input.lastTag;
      ByteInput byteInput = (ByteInput)input.byteInput;
      // Example: tag 26 gives field 3 (26 >>> 3) and wire type 2 (26 & 7), which is a
      // length-delimited bytes value.
      int fieldNumber = tag >>> 3;
      int wireType = tag & 7;
      if (wireType != 0) {
         if (wireType != 1) {
            if (wireType != 2) {
               if (wireType != 3) {
                  if (wireType != 4) {
                     if (wireType != 5) {
                        // Wire types 6 and 7 have no meaning here and are rejected.
                        throw ProtoException.invalidWireType();
                     } else {
                        input.expectWireType(5);
                        // Wire type 5 is a fixed 32-bit value.
                        int value = byteInput.readFixed32();
                        ((UnknownFieldSet)target).addField(fieldNumber << 3 | 5, value);
                        return true;
                     }
                  } else {
                     // End-group tag: false tells the calling group loop to stop, leaving lastTag
                     // for its check.
                     return false;
                  }
               } else {
                  // a group: read nested fields until its end-group tag
                  UnknownFieldSet group = UnknownFieldSet.newInstance();
                  int endTag = fieldNumber << 3 | 4;
                  // A call at depth 99 would nest to 100 and throws instead of recursing.
                  if (depth + 1 >= 100) {
                     throw new ProtoException("Protocol message had too many levels of nesting.  May be malicious.  Use setRecursionLimit() to increase the recursion depth limit.");
                  } else {
                     // Reads each nested tag and its field until the input ends or a nested call
                     // returns false. lastTag must then be this group's end tag.
                     while (input.readTag() != Integer.MAX_VALUE && mergeFieldFrom(depth + 1, input, group)) {
                     }

                     // If lastTag is not this field's end-group tag, for example because a
                     // different group's end tag stopped the loop, the group is rejected.
                     if (endTag != input.lastTag) {
                        throw ProtoException.invalidEndTag();
                     } else {
                        // The nested set is made immutable before it is stored under a start-group
                        // tag.
                        if (group.mutable) {
                           group.mutable = false;
                        }

                        ((UnknownFieldSet)target).addField(fieldNumber << 3 | 3, group);
                        return true;
                     }
                  }
               }
            } else {
               // Wire type 2 is a length-delimited value read as bytes.
               ByteString3 bytes = input.readBytes();
               ((UnknownFieldSet)target).addField(fieldNumber << 3 | 2, bytes);
               return true;
            }
         } else {
            // Wire type 1 is a fixed 64-bit value.
            input.expectWireType(1);
            ((UnknownFieldSet)target).addField(fieldNumber << 3 | 1, byteInput.readFixed64());
            return true;
         }
      } else {
         // Wire type 0 is a varint; the rebuilt tag is just the field number shifted left by
         // three.
         input.expectWireType(0);
         ((UnknownFieldSet)target).addField(fieldNumber << 3, byteInput.readVarint64());
         return true;
      }
   }
}
