/*
 * Indexes the keys of two metadata lists, treated as one sequence with primary entries first, and
 * replays them to a MetadataSink. The constructor groups equal keys into slots. A key that adds no
 * new hash bit is compared against earlier slots, and each further occurrence of a required key is
 * recorded as an extra bit in its first slot. handle walks the slots, sending plain keys with
 * their value and required keys as a RepeatedValues view.
 */
package unnamed;

import java.util.Set;

public final class FieldLayout extends AdapterBase {

    public final MetadataList primaryFields;

    public final MetadataList secondaryFields;

    public final int fieldCount;

    public final int[] fieldIndexes;

    public FieldLayout(MetadataList primaryFields, MetadataList secondaryFields) {
        this.primaryFields = primaryFields;
        this.secondaryFields = secondaryFields;
        int fields = this.primaryFields.size() + this.secondaryFields.size();
        // The cap of 28 keeps the largest index, 27, inside the low five bits, and keeps i + 4 at
        // most 31, a valid int shift.
        if (fields > 28) {
            Logger5.error("metadata size too large");
            throw null;
        }
        this.fieldIndexes = new int[fields];
        // bitField ORs together the hashBits of all keys seen so far. A key that adds no new bit
        // may be a repeat, so only then are earlier slots searched; a hash clash with a different
        // key still gets a new slot.
        long bitField = 0;
        int current = 0;
        for (int i = 0; i < fields; i++) {
            Property2 field = fieldInfo(i);
            long nextBitField = bitField | field.hashBits;
            int f = -1;
            if (nextBitField != bitField) {
                bitField = nextBitField;
            } else {
                for (int j = 0; j < current; j++) {
                    if (field.equals(fieldInfo(fieldIndexes[j] & 0x1F))) {
                        f = j;
                        break;
                    }
                }
            }
            // A non-required repeat replaces the slot with its later index, so the last value
            // wins. Example: for keys A, B, A with A required, slot 0 becomes 0 | 1 << 6 = 64 and
            // fieldCount ends at 2.
            if (f != -1) {
                // Low five bits hold the key index; a repeated key also sets bit (i + 4) for each occurrence
                fieldIndexes[f] = field.isRequired ? fieldIndexes[f] | 1 << (i + 4) : i;
            } else {
                fieldIndexes[current++] = i;
            }
        }
        this.fieldCount = current;
    }

    @Override
    public final void handle(MetadataSink serializer, HandlerContext source) {
        for (int i = 0; i < fieldCount; i++) {
            int packed = fieldIndexes[i];
            Property2 field = fieldInfo(packed & 0x1F);
            // Non-required slots hold a plain index with no extra bits, so packed can be split
            // directly into a primary or secondary position.
            if (!field.isRequired) {
                MetadataList fields = primaryFields;
                int index = packed;
                int numPrimaryFields = fields.size();
                if (packed >= numPrimaryFields) {
                    fields = secondaryFields;
                    index -= numPrimaryFields;
                }
                Object value = fields.valueAt(index);
                serializer.handle(field, field.type.cast(value), source);
            } else {
                // The packed slot, with its extra bits, goes to RepeatedValues so it can reach
                // every occurrence of the key.
                RepeatedValues lazy = new RepeatedValues(this, field, packed);
                serializer.handleRepeated(field, lazy, source);
            }
        }
    }

    @Override
    public final int getFlags() {
        // Returns the number of distinct slots, not the total key count.
        return fieldCount;
    }

    @Override
    public final Set getExtras() {
        return new TrieHolder(this, (byte) 4);
    }

    /**
     * Maps a combined index to a key. Example: with 3 primary keys, index 4 reads secondary key 1.
     */
    public final Property2 fieldInfo(int fieldNumber) {
        MetadataList fields = primaryFields;
        int numPrimaryFields = fields.size();
        if (fieldNumber >= numPrimaryFields) {
            return secondaryFields.keyAt(fieldNumber - numPrimaryFields);
        } else {
            return fields.keyAt(fieldNumber);
        }
    }
}
