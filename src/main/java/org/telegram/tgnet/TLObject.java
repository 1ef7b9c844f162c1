package org.telegram.tgnet;

/** Base of every TL object: it writes and reads itself through the serialized-data classes. */
public class TLObject {
    public boolean disableFree;

    public TLObject() {
    }

    public void readParams(InputSerializedData stream, boolean exception) {
    }

    public void serializeToStream(OutputSerializedData stream) {
    }

    /** Reads the answer to this object when it is sent as a request. */
    public TLObject deserializeResponse(InputSerializedData stream, int constructor, boolean exception) {
        return null;
    }

    public void freeResources() {
    }

    public int getObjectSize() {
        SerializedData data = new SerializedData(true);
        serializeToStream(data);
        return data.length();
    }

    public static boolean hasFlag(int flags, int flag) {
        return (flags & flag) != 0;
    }

    public static int setFlag(int flags, int flag, boolean value) {
        return value ? flags | flag : flags & ~flag;
    }

    /** Reads the given object, made by the caller for this constructor; null (and an error) when there is none. */
    public static <T extends TLObject> T TLdeserialize(Class<T> type, T object, InputSerializedData stream, int constructor, boolean exception) {
        if (object == null) {
            TLParseException.doThrowOrLog(stream, type.getSimpleName(), constructor, exception);
            return null;
        }
        object.readParams(stream, exception);
        return object;
    }

    /** A copy made by writing this object and reading it back with the given reader. */
    public static <T extends TLObject> T deepCopy(T object, Vector.TLDeserializer<T> reader) {
        if (object == null) return null;
        SerializedData data = new SerializedData(object.getObjectSize());
        object.serializeToStream(data);
        SerializedData in = new SerializedData(data.toByteArray());
        return reader.deserialize(in, in.readInt32(true), true);
    }
}
