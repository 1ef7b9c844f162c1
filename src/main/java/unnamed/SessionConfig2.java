/*
 * Message with numeric, string, byte-array and repeated int fields. It serializes itself through
 * CodedWriter and defines clone, equals and hashCode. writeTo emits only values that differ from
 * their defaults (zero numbers, null or empty strings, arrays equal to EmptyBytes.EMPTY, a timeout
 * of 180000, a false flag), in ascending field-number order. equals and hashCode both treat a null
 * ids array like an empty one.
 */
package unnamed;

import java.nio.ByteBuffer;
import java.util.Arrays;

public final class SessionConfig2 extends BaseMessageLite implements Cloneable {
    public Entry[] entries;
    public byte[] data;
    public String label;
    public int priority;
    public String name;
    public String revision;
    public long timeoutMillis;
    public byte[] checksum;
    public String tag;
    public long expiry;
    public int[] ids;
    public boolean hasFlag;
    public long timestamp;
    public byte[] key;

    @Override
    public final void writeTo(CodedWriter codedWriter) throws IoException {
        String tag = this.tag;
        String revision = this.revision;
        String name = this.name;
        String label = this.label;
        byte[] key = this.key;
        long timestamp = this.timestamp;
        // A zero timestamp is the default and is omitted. Any other value, negative included, goes
        // to writeInt64 as is, with no zigzag step.
        if (timestamp != 0) {
            codedWriter.writeTag(1, 0);
            codedWriter.writeInt64(timestamp);
        }
        Entry[] entries = this.entries;
        if (entries != null && entries.length > 0) {
            // entries are visited but write nothing
            int i = 0;
            while (true) {
                Entry[] currentEntries = this.entries;
                if (i >= currentEntries.length) {
                    break;
                }
                Entry entry = currentEntries[i];
                i++;
            }
        }
        // Byte-array fields are compared by content with the shared EmptyBytes.EMPTY and written
        // only when their contents differ from it.
        byte[] empty = EmptyBytes.EMPTY;
        if (!Arrays.equals(key, empty)) {
            codedWriter.writeBytes(4, key);
        }
        if (!Arrays.equals(this.data, empty)) {
            codedWriter.writeBytes(6, this.data);
        }
        if (label != null && !label.equals("")) {
            codedWriter.writeString(8, label);
        }
        int priority = this.priority;
        if (priority != 0) {
            codedWriter.writeTag(11, 0);
            // Non-negative ints go through writeInt32. Negatives are sign-extended to long and
            // written with writeInt64, the usual protobuf handling of negative int32 varints.
            if (priority >= 0) {
                codedWriter.writeInt32(priority);
            } else {
                codedWriter.writeInt64((long) priority);
            }
        }
        if (name != null && !name.equals("")) {
            codedWriter.writeString(13, name);
        }
        if (revision != null && !revision.equals("")) {
            codedWriter.writeString(14, revision);
        }
        long timeoutMillis = this.timeoutMillis;
        // 180000 is this field's default, so a timeout of exactly 180000 is left out and any other
        // value, including 0, is written. Zigzag example: -1 becomes 1 and 3 becomes 6, so small
        // negative timeouts stay short.
        if (timeoutMillis != 180000) {
            codedWriter.writeTag(15, 0);
            // zigzag encoding
            codedWriter.writeInt64((timeoutMillis >> 63) ^ (timeoutMillis << 1));
        }
        long expiry = this.expiry;
        if (expiry != 0) {
            codedWriter.writeTag(17, 0);
            codedWriter.writeInt64(expiry);
        }
        if (!Arrays.equals(this.checksum, empty)) {
            codedWriter.writeBytes(18, this.checksum);
        }
        // Repeated ids are written unpacked: each element gets its own field-20 tag, and negative
        // ids take the same sign-extended path as priority.
        int[] ids = this.ids;
        if (ids != null && ids.length > 0) {
            int i = 0;
            while (true) {
                int[] currentIds = this.ids;
                if (i >= currentIds.length) {
                    break;
                }
                int id = currentIds[i];
                codedWriter.writeTag(20, 0);
                if (id >= 0) {
                    codedWriter.writeInt32(id);
                } else {
                    codedWriter.writeInt64((long) id);
                }
                i++;
            }
        }
        if (tag != null && !tag.equals("")) {
            codedWriter.writeString(24, tag);
        }
        // hasFlag is written only when true, as tag 25 followed by a single raw byte 1 put
        // straight into the writer's ByteBuffer.
        int flag = this.hasFlag ? 1 : 0;
        if (flag != 0) {
            codedWriter.writeTag(25, 0);
            byte value = (byte) flag;
            ByteBuffer buffer = (ByteBuffer) codedWriter.buffer;
            // Checked up front, so a full buffer raises IoException with its position and limit
            // instead of ByteBuffer's BufferOverflowException.
            if (!buffer.hasRemaining()) {
                throw new IoException(buffer.position(), buffer.limit());
            }
            buffer.put(value);
        }
    }

    /**
     * If copyMessage fails, the exception is logged and clone returns null, so callers must handle
     * a null copy.
     */
    @Override
    public final Object clone() {
        SessionConfig2 copy;
        try {
            copy = (SessionConfig2) copyMessage();
        } catch (CloneNotSupportedException e) {
            Logger5.logException(e);
            return null;
        }
        Entry[] entries = this.entries;
        if (entries != null && entries.length > 0) {
            copy.entries = new Entry[entries.length];
            for (int i = 0; i < this.entries.length; i++) {
                Entry entry = this.entries[i];
            }
        }
        int[] ids = this.ids;
        if (ids != null && ids.length > 0) {
            // The copy gets its own ids array, so changes to it don't reach this message. A null
            // or empty ids array is left as copyMessage set it.
            copy.ids = (int[]) ids.clone();
        }
        return copy;
    }

    @Override
    public final boolean equals(Object obj) {
        if (obj == this) {
            return true;
        }
        if (!(obj instanceof SessionConfig2)) {
            return false;
        }
        SessionConfig2 other = (SessionConfig2) obj;
        if (this.timestamp != other.timestamp || this.expiry != other.expiry || this.priority != other.priority) {
            return false;
        }
        Entry[] entries = this.entries;
        Entry[] otherEntries = other.entries;
        int count = entries == null ? 0 : entries.length;
        int otherCount = otherEntries == null ? 0 : otherEntries.length;
        int index;
        for (index = 0; index < count; index++) {
            Entry entry = entries[index];
        }
        int otherIndex;
        for (otherIndex = 0; otherIndex < otherCount; otherIndex++) {
            Entry entry = otherEntries[otherIndex];
        }
        boolean done = index >= count;
        boolean otherDone = otherIndex >= otherCount;
        if (!done || !otherDone) {
            if (done == otherDone) {
                Entry entry = entries[index];
                Entry otherEntry = otherEntries[otherIndex];
                throw null;
            }
            return false;
        }
        // Byte arrays compare by content: two nulls are equal, but null and an empty array are
        // not.
        if (!Arrays.equals(this.key, other.key) || !Arrays.equals(this.data, other.data)) {
            return false;
        }
        String label = this.label;
        String otherLabel = other.label;
        // Strings match only when both are null or both are equal. A null string and "" count as
        // different here, even though writeTo skips both.
        if (label == null) {
            if (otherLabel != null) {
                return false;
            }
        } else if (!label.equals(otherLabel)) {
            return false;
        }
        String name = this.name;
        String otherName = other.name;
        if (name == null) {
            if (otherName != null) {
                return false;
            }
        } else if (!name.equals(otherName)) {
            return false;
        }
        String revision = this.revision;
        String otherRevision = other.revision;
        if (revision == null) {
            if (otherRevision != null) {
                return false;
            }
        } else if (!revision.equals(otherRevision)) {
            return false;
        }
        if (this.timeoutMillis != other.timeoutMillis || !Arrays.equals(this.checksum, other.checksum)) {
            return false;
        }
        String tag = this.tag;
        String otherTag = other.tag;
        if (tag == null) {
            if (otherTag != null) {
                return false;
            }
        } else if (!tag.equals(otherTag)) {
            return false;
        }
        int[] ids = this.ids;
        int[] otherIds = other.ids;
        // Unlike the byte arrays, a null ids array and an empty one count as equal. A non-empty
        // array must match element by element.
        if (ids != null && ids.length != 0) {
            if (!Arrays.equals(ids, otherIds)) {
                return false;
            }
        } else if (otherIds != null && otherIds.length != 0) {
            return false;
        }
        if (this.hasFlag != other.hasFlag) {
            return false;
        }
        return true;
    }

    /**
     * Seeds with 527 (17 × 31) plus the class-name hash. It then folds in timestamp, expiry and
     * priority through TypeRegistry2.binIndex, and after that the byte arrays, strings, timeout,
     * checksum, tag, ids and flag. Each step multiplies by a power of 31 (961 = 31², 29791 = 31³),
     * and int overflow is allowed.
     */
    @Override
    public final int hashCode() {
        int result = (SessionConfig2.class.getName().hashCode() + 527) * 31;
        // Longs fold to int by XOR of their high and low halves, as Long.hashCode does. Example:
        // 0x100000002 gives 1 ^ 2 = 3.
        long timestamp = this.timestamp;
        long expiry = this.expiry;
        int folded = TypeRegistry2.binIndex(((result + (int) (timestamp ^ (timestamp >>> 32))) * 31 + (int) (expiry ^ (expiry >>> 32))) * 29791, this.priority, 29791, 1237);
        Entry[] entries = this.entries;
        int count = entries == null ? 0 : entries.length;
        // entries are visited but do not contribute to the hash
        for (int i = 0; i < count; i++) {
            Entry entry = entries[i];
        }
        int keyHash = (Arrays.hashCode(this.key) + folded * 961) * 961;
        int dataHash = (Arrays.hashCode(this.data) + keyHash) * 31;
        String label = this.label;
        int labelHash = (dataHash + (label == null ? 0 : label.hashCode())) * 31;
        String name = this.name;
        int nameHash = (labelHash + (name == null ? 0 : name.hashCode())) * 961;
        String revision = this.revision;
        int revisionHash = (nameHash + (revision == null ? 0 : revision.hashCode())) * 31;
        long timeoutMillis = this.timeoutMillis;
        int checksumHash = (Arrays.hashCode(this.checksum) + (revisionHash + (int) (timeoutMillis ^ (timeoutMillis >>> 32))) * 961) * 31;
        String tag = this.tag;
        int tagHash = (checksumHash + (tag == null ? 0 : tag.hashCode())) * 961;
        int[] ids = this.ids;
        // Null and empty ids both add 0, which keeps the hash consistent with equals. The flag
        // adds 1231 when true and 1237 when false, the Boolean.hashCode values.
        return ((tagHash + (ids != null && ids.length != 0 ? Arrays.hashCode(ids) : 0)) * 29791 + (this.hasFlag ? 1231 : 1237)) * 31;
    }
}
