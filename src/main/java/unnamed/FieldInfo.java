/*
 * Decodes a flags integer from the start of encodedInfo and reports a cardinality code from two of
 * its bits.
 */
package unnamed;

public final class FieldInfo {
    public final SchemaInfo descriptor;
    public final String encodedInfo;
    public final Object[] objects;
    public final int flags;

    public FieldInfo(SchemaInfo descriptor, String encodedInfo, Object[] objects) {
        this.descriptor = descriptor;
        this.encodedInfo = encodedInfo;
        this.objects = objects;
        char ch = encodedInfo.charAt(0);
        // A char below 0xD800 ends the number, and each earlier char adds its low 13 bits.
        // Example: 0xE000 followed by 0x0002 gives 0 | 2 << 13 = 16384.
        if (ch < 0xD800) {
            flags = ch;
        } else {
            int result = ch & 8191;
            int shift = 13;
            int idx = 1;
            while (true) {
                char next = encodedInfo.charAt(idx);
                if (next < 0xD800) {
                    flags = result | (next << shift);
                    return;
                }
                result |= (next & 8191) << shift;
                shift += 13;
                idx += 1;
            }
        }
    }

    public final int getCardinality() {
        int flags = this.flags;
        if ((flags & 1) != 0) {
            return 1;
        }
        // Bit 1 takes priority: flags 5 gives 1, flags 4 gives 3, and flags 0 gives 2.
        return (flags & 4) == 4 ? 3 : 2;
    }
}
