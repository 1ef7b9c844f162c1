/*
 * Two field-less types whose encoded form is only their 32-bit constructor id. serializeToStream
 * writes that id, and TLdeserialize, given the id already read by the caller, creates the instance
 * only when it matches the type's own id. Any other id goes to TLParseException.doThrowOrLog with
 * the type name, and null comes back if that call returns. readParams consumes nothing, so
 * decoding leaves the stream right after the id.
 */
package org.telegram.tgnet.tl;

import org.telegram.tgnet.InputSerializedData;
import org.telegram.tgnet.OutputSerializedData;
import org.telegram.tgnet.TLObject;
import org.telegram.tgnet.TLParseException;

/** TL types of this group: each writes and reads itself, and reads any of its subtypes by constructor id. */
public class TL_ephemeral {

    public static class EphemeralMessage extends TLObject {
        public static final int constructor = 0xa5469230;

        public static EphemeralMessage TLdeserialize(InputSerializedData stream, int constructor, boolean exception) {
            EphemeralMessage result = null;
            switch (constructor) {
                case 0xa5469230:
                    result = new TL_ephemeral.EphemeralMessage();
                    break;
            }
            if (result == null) {
                TLParseException.doThrowOrLog(stream, "EphemeralMessage", constructor, exception);
                return null;
            }
            result.readParams(stream, exception);
            return result;
        }

        /**
         * Empty because the type carries no fields. Adding one requires the matching write in
         * serializeToStream, in the same order, or later reads shift.
         */
        @Override
        public void readParams(InputSerializedData stream, boolean exception) {
        }

        @Override
        public void serializeToStream(OutputSerializedData stream) {
            stream.writeInt32(constructor);
        }
    }

    public static class TL_sendMessage extends TLObject {
        public static final int constructor = 0x3262a8b7;

        /**
         * Only this type's id is accepted; the report for any other id uses the name
         * TL_sendMessage.
         */
        public static TL_sendMessage TLdeserialize(InputSerializedData stream, int constructor, boolean exception) {
            TL_sendMessage result = null;
            switch (constructor) {
                case 0x3262a8b7:
                    result = new TL_ephemeral.TL_sendMessage();
                    break;
            }
            if (result == null) {
                TLParseException.doThrowOrLog(stream, "TL_sendMessage", constructor, exception);
                return null;
            }
            result.readParams(stream, exception);
            return result;
        }

        @Override
        public void readParams(InputSerializedData stream, boolean exception) {
        }

        @Override
        public void serializeToStream(OutputSerializedData stream) {
            // The id alone is the whole body, so the write and the read stay symmetric with
            // nothing else to read.
            stream.writeInt32(constructor);
        }
    }
}
