package unnamed;

import java.util.Arrays;

/**
 * The protocol-buffer lite runtime's set of a message's unknown fields: each value read under a tag
 * that the message does not know, kept in reading order with its full tag.
 */
public final class UnknownFields {
    private int count;
    private int[] tags;
    private Object[] values;

    private UnknownFields() {
        this.tags = new int[8];
        this.values = new Object[8];
    }

    public static UnknownFields newInstance() {
        return new UnknownFields();
    }

    /** Keeps value (a Long, an Integer, a byte string or a group's UnknownFields) under tag. */
    public void storeField(int tag, Object value) {
        if (count == tags.length) {
            int capacity = count < 4 ? 8 : count + (count >> 1);
            tags = Arrays.copyOf(tags, capacity);
            values = Arrays.copyOf(values, capacity);
        }
        tags[count] = tag;
        values[count] = value;
        count++;
    }
}
