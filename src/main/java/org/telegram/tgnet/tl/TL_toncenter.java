/*
 * Defines four TL types that convert between Java objects and a binary stream. Each class pairs a
 * static TLdeserialize with a serializeToStream: TLdeserialize maps a constructor id to a new
 * instance and fills it through readParams, and serializeToStream writes that id followed by the
 * fields in the same order readParams consumes them. Nullable fields travel as a bool presence
 * flag, followed by the value only when the flag is true. Nested objects are read by first pulling
 * their constructor id from the stream. performApiRequest is the one request type, and its reply
 * is decoded by whatever type the shared class store holds for the reply's id.
 */
package org.telegram.tgnet.tl;

import org.telegram.tgnet.InputSerializedData;
import org.telegram.tgnet.OutputSerializedData;
import org.telegram.tgnet.TLClassStore;
import org.telegram.tgnet.TLMethod;
import org.telegram.tgnet.TLObject;
import org.telegram.tgnet.TLParseException;
import org.telegram.tgnet.TLRPC;

/** TL types of this group: each writes and reads itself, and reads any of its subtypes by constructor id. */
public class TL_toncenter {

    public static class apiResponse extends TLObject {
        public static final int constructor = 0xb6ed2e39;
        /**
         * Optional payload. It is null whenever the presence flag read in readParams was false.
         */
        public TLRPC.TL_dataJSON response;

        /**
         * Only the id in the case label yields an instance. Any other id goes to
         * TLParseException.doThrowOrLog with the exception flag, and null is returned before any
         * field is read. The caller has already consumed the int32 id from the stream, so
         * readParams starts at the first field.
         */
        public static apiResponse TLdeserialize(InputSerializedData stream, int constructor, boolean exception) {
            apiResponse result = null;
            switch (constructor) {
                case 0xb6ed2e39:
                    result = new TL_toncenter.apiResponse();
                    break;
            }
            if (result == null) {
                TLParseException.doThrowOrLog(stream, "apiResponse", constructor, exception);
                return null;
            }
            result.readParams(stream, exception);
            return result;
        }

        @Override
        public void readParams(InputSerializedData stream, boolean exception) {
            // A false flag leaves response null and consumes nothing more. A true flag reads the
            // nested constructor id and hands it to TL_dataJSON.TLdeserialize to pick and fill the
            // object.
            response = stream.readBool(exception) ? TLRPC.TL_dataJSON.TLdeserialize(stream, stream.readInt32(exception), exception) : null;
        }

        @Override
        public void serializeToStream(OutputSerializedData stream) {
            stream.writeInt32(constructor);
            stream.writeBool(response != null);
            // readParams expects the nested object's constructor id right after a true flag. So
            // response.serializeToStream must write that id first, as every serializeToStream
            // shown here does.
            if (response != null) response.serializeToStream(stream);
        }
    }

    /**
     * Carries no fields, so its whole encoding is the 4-byte constructor id, and readParams
     * consumes nothing.
     */
    public static class onrampMethodAvailability extends TLObject {
        public static final int constructor = 0x55ddddac;

        public static onrampMethodAvailability TLdeserialize(InputSerializedData stream, int constructor, boolean exception) {
            onrampMethodAvailability result = null;
            switch (constructor) {
                case 0x55ddddac:
                    result = new TL_toncenter.onrampMethodAvailability();
                    break;
            }
            if (result == null) {
                TLParseException.doThrowOrLog(stream, "onrampMethodAvailability", constructor, exception);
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
            stream.writeInt32(constructor);
        }
    }

    /**
     * Same empty shape as onrampMethodAvailability, differing only in its constructor id.
     */
    public static class onrampProviderInfo extends TLObject {
        public static final int constructor = 0xb405fb4f;

        public static onrampProviderInfo TLdeserialize(InputSerializedData stream, int constructor, boolean exception) {
            onrampProviderInfo result = null;
            switch (constructor) {
                case 0xb405fb4f:
                    result = new TL_toncenter.onrampProviderInfo();
                    break;
            }
            if (result == null) {
                TLParseException.doThrowOrLog(stream, "onrampProviderInfo", constructor, exception);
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
            stream.writeInt32(constructor);
        }
    }

    public static class performApiRequest extends TLMethod {
        public static final int constructor = 0x81581095;
        public String endpoint;
        public String query;

        public static performApiRequest TLdeserialize(InputSerializedData stream, int constructor, boolean exception) {
            performApiRequest result = null;
            switch (constructor) {
                case 0x81581095:
                    result = new TL_toncenter.performApiRequest();
                    break;
            }
            if (result == null) {
                TLParseException.doThrowOrLog(stream, "performApiRequest", constructor, exception);
                return null;
            }
            result.readParams(stream, exception);
            return result;
        }

        @Override
        public void readParams(InputSerializedData stream, boolean exception) {
            // Each string is framed on its own. A true flag precedes the string, and a false flag
            // alone stands for null, so endpoint and query may each be null independently.
            endpoint = stream.readBool(exception) ? stream.readString(exception) : null;
            query = stream.readBool(exception) ? stream.readString(exception) : null;
        }

        @Override
        public void serializeToStream(OutputSerializedData stream) {
            stream.writeInt32(constructor);
            stream.writeBool(endpoint != null);
            if (endpoint != null) stream.writeString(endpoint);
            stream.writeBool(query != null);
            if (query != null) stream.writeString(query);
        }

        @Override
        public TLObject deserializeResponse(InputSerializedData stream, int constructor, boolean exception) {
            // The reply type is not fixed here. The already-read constructor id is looked up in
            // the shared TLClassStore instance, so any type registered there may come back.
            return TLClassStore.Instance().TLdeserialize(stream, constructor, exception);
        }
    }
}
