/*
 * Decodes a tagged binary value format from a ByteBuffer2. Each value is preceded by a one-byte
 * type marker, and readAmfValue dispatches on it. Nested values recurse through getAmfObject,
 * getEcmaArray and the list case. Strings carry a 16-bit length prefix and are read by
 * readUtf8String. Null results are dropped from every container.
 */
package unnamed;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.Date;
import java.util.HashMap;

public final class AmfDecoder extends CodedOutput {
    public long[] offsets;
    public long[] sizes;
    public long duration;

    /**
     * Reads an unsigned 16-bit length and captures the start offset before skipping that many
     * bytes. It then builds the String from that range of the backing array, using the platform
     * default charset.
     */
    public static String readUtf8String(ByteBuffer2 p_buffer) {
        int len_no_nulls = p_buffer.readUnsignedShort();
        int start = p_buffer.position;
        p_buffer.skip(len_no_nulls);
        return new String(p_buffer.data, start, len_no_nulls);
    }

    /**
     * Any marker not handled below returns null. Every container in this class skips null values,
     * so such entries simply vanish from the result.
     */
    public static Serializable readAmfValue(int p_nextType, ByteBuffer2 p_buffer) {
        Serializable ret = null;
        // type markers: 0 number, 1 boolean, 2 string, 3 object, 8 counted map, 10 list, 11 date
        switch (p_nextType) {
            // The eight bytes are reinterpreted bit for bit as an IEEE 754 double.
            case 0 -> ret = Double.longBitsToDouble(p_buffer.readLong());
            case 1 -> ret = p_buffer.readByte() == 1;
            case 2 -> ret = readUtf8String(p_buffer);
            case 3 -> ret = getAmfObject(p_buffer);
            case 8 -> ret = getEcmaArray(p_buffer);
            case 10 -> {
                int count = p_buffer.readInt();
                ArrayList<Serializable> array = new ArrayList<>();
                for (int i = 0; i < count; i++) {
                    // Each element carries its own type marker. Null elements are dropped, so the
                    // list can be shorter than count.
                    Serializable val = readAmfValue(p_buffer.readByte(), p_buffer);
                    if (val != null)
                        array.add(val);
                }
                ret = array;
            }
            case 11 -> {
                // The stored double is passed to Date as milliseconds, with any fraction truncated
                // by the cast. The two bytes after it are skipped unread.
                Date date = new Date((long) Double.longBitsToDouble(p_buffer.readLong()));
                p_buffer.skip(2);
                ret = date;
            }
            default -> {
            }
        }
        return ret;
    }

    // reads key/value pairs until the end marker (type 9)
    private static HashMap getAmfObject(ByteBuffer2 p_buffer) {
        // The key is read before the type byte, so the end marker arrives as a key followed by
        // type 9, and that key is discarded. A repeated key keeps the last value.
        HashMap<String, Serializable> ret = new HashMap<>();
        while (true) {
            String s = readUtf8String(p_buffer);

            int type = p_buffer.readByte();
            if (type == 9) {
                break;
            }
            Serializable obj = readAmfValue(type, p_buffer);
            if (obj != null)
                ret.put(s, obj);
        }
        return ret;
    }

    /**
     * Reads a 32-bit pair count, then exactly that many key/value pairs; no end marker is read
     * here. A repeated key overwrites the earlier one.
     */
    public static HashMap getEcmaArray(ByteBuffer2 p_buffer) {
        int size = p_buffer.readInt();
        HashMap<String, Serializable> ret = new HashMap<>();
        for (int i = 0; i < size; i++) {
            String key = readUtf8String(p_buffer);
            Serializable obj = readAmfValue(p_buffer.readByte(), p_buffer);
            if (obj != null)
                ret.put(key, obj);
        }
        return ret;
    }

    public AmfDecoder(Object p_input) {
        super(p_input);
    }
}
