/*
 * Reads and writes TL vectors: the vector constructor, an item count, then the items. The static
 * deserialize reads a typed list through the caller's reader, while readParams fills objects for a
 * vector whose constructor was already read. An item that cannot be read ends the read early, and
 * the items read before it are kept.
 */
package org.telegram.tgnet;

import java.util.ArrayList;

/** A TL vector: its constructor, a count and the items. */
public class Vector<T> extends TLObject {
    public static final int constructor = 0x1cb5c415;

    public interface TLDeserializer<T> {
        T deserialize(InputSerializedData stream, int constructor, boolean exception);
    }

    public ArrayList<Object> objects = new ArrayList<>();

    public Vector() {
    }

    /** Reads a vector whose items each start with a constructor id or are bare ints. */
    public static <T> ArrayList<T> deserialize(InputSerializedData stream, TLDeserializer<T> deserializer, boolean exception) {
        int magic = stream.readInt32(exception);
        if (magic != constructor) {
            TLParseException.doThrowOrLog(stream, "Vector", magic, exception);
            return new ArrayList<>();
        }
        int count = stream.readInt32(exception);
        // Max guards against a negative count read from bad data.
        ArrayList<T> result = new ArrayList<>(Math.max(0, count));
        for (int i = 0; i < count; i++) {
            // The item's first int is passed as its constructor, so for bare ints, as in
            // Int.TLDeserialize, that int is the value itself.
            T item = deserializer.deserialize(stream, stream.readInt32(exception), exception);
            // A failed item ends the read with the partial list, and the remaining bytes are left
            // unread.
            if (item == null) {
                return result;
            }
            result.add(item);
        }
        return result;
    }

    public static void serialize(OutputSerializedData stream, ArrayList<? extends TLObject> items) {
        stream.writeInt32(constructor);
        stream.writeInt32(items.size());
        for (TLObject item : items) {
            item.serializeToStream(stream);
        }
    }

    void readItems(InputSerializedData stream, boolean exception) {
        readParams(stream, exception);
    }

    @Override
    public void readParams(InputSerializedData stream, boolean exception) {
        int count = stream.readInt32(exception);
        for (int i = 0; i < count; i++) {
            int c = stream.readInt32(exception);
            Object item = TLClassStore.Instance().TLdeserialize(stream, c, exception);
            if (item == null) {
                return;
            }
            // Int results are kept as plain Integer values, so serializeToStream writes them back
            // as bare ints.
            objects.add(item instanceof Int ? ((Int) item).value : item);
        }
    }

    @Override
    public void serializeToStream(OutputSerializedData stream) {
        stream.writeInt32(constructor);
        stream.writeInt32(objects.size());
        // Items go out by runtime type: TL objects write themselves, and Integer, Long and String
        // take the plain TL encodings.
        for (Object item : objects) {
            if (item instanceof TLObject) {
                ((TLObject) item).serializeToStream(stream);
            } else if (item instanceof Integer) {
                stream.writeInt32((Integer) item);
            } else if (item instanceof Long) {
                stream.writeInt64((Long) item);
            } else if (item instanceof String) {
                stream.writeString((String) item);
            }
        }
    }

    /** A bare int item of a vector. */
    public static class Int extends TLObject {
        public int value;

        public Int(int value) {
            this.value = value;
        }

        public static Int TLDeserialize(InputSerializedData stream, int constructor, boolean exception) {
            // The constructor argument already holds the bare int that the caller read.
            return new Int(constructor);
        }

        @Override
        public void serializeToStream(OutputSerializedData stream) {
            stream.writeInt32(value);
        }
    }
}
