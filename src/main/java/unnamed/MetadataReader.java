/*
 * Finds a tagged data block inside a table-directory file held in a memory-mapped buffer, and
 * returns a TableRoot pointing at the block's root table. It reads the directory big-endian to
 * locate the meta table, walks that table's data maps for one of two tags, then switches to
 * little-endian to follow the root and vtable offsets. Every failure is reported through
 * ErrorReporter and yields null.
 */
package unnamed;

import java.nio.ByteBuffer;
import java.nio.ByteOrder;
import java.nio.MappedByteBuffer;

public abstract class MetadataReader {
    public static TableRoot parseMetadata(MappedByteBuffer mappedByteBuffer) {
        // Works on a duplicate, so the caller's position is untouched; only the copy's order and
        // position change.
        ByteBuffer byteBuffer = mappedByteBuffer.duplicate();
        byteBuffer.order(ByteOrder.BIG_ENDIAN);
        byteBuffer.position(byteBuffer.position() + 4);
        int tableCount = byteBuffer.getShort() & 0xffff;
        // A count above 100 is treated as unreadable.
        if (tableCount <= 100) {
            byteBuffer.position(byteBuffer.position() + 6);
            int entryIndex = 0;
            int tableIndex = 0;
            long metaOffset;
            while (true) {
                if (tableIndex >= tableCount) {
                    metaOffset = -1L;
                    break;
                }
                int tag = byteBuffer.getInt();
                // Each 16-byte directory record is read as tag, 4 skipped bytes, offset, 4 skipped
                // bytes.
                byteBuffer.position(byteBuffer.position() + 4);
                metaOffset = byteBuffer.getInt() & 0xffffffffL;
                byteBuffer.position(byteBuffer.position() + 4);
                // 'meta' table tag
                if (1835365473 == tag) {
                    break;
                }
                tableIndex++;
            }
            if (metaOffset != -1L) {
                // metaOffset is absolute, so this relative skip lands exactly on the meta table
                // start; 12 header bytes are then skipped before the map count.
                int skip = (int) (metaOffset - byteBuffer.position());
                byteBuffer.position(byteBuffer.position() + skip);
                byteBuffer.position(byteBuffer.position() + 12);
                long dataMapCount = byteBuffer.getInt() & 0xffffffffL;
                while (entryIndex < dataMapCount) {
                    int tag = byteBuffer.getInt();
                    // Each 12-byte map entry is tag, offset and one ignored int.
                    long dataOffset = byteBuffer.getInt() & 0xffffffffL;
                    byteBuffer.getInt();
                    // 'Emji' or 'emji' data tag
                    if (1164798569 != tag && 1701669481 != tag) {
                        entryIndex++;
                        continue;
                    }
                    // Map offsets count from the meta table start, hence dataOffset + metaOffset.
                    byteBuffer.position((int) (dataOffset + metaOffset));
                    TableRoot tableRoot = new TableRoot((byte) 1);
                    // The order change stays on the returned buffer, which later reads through
                    // tableRoot.data rely on.
                    byteBuffer.order(ByteOrder.LITTLE_ENDIAN);
                    int rootOffset = byteBuffer.getInt(byteBuffer.position());
                    int tablePosition = byteBuffer.position() + rootOffset;
                    tableRoot.data = byteBuffer;
                    tableRoot.tablePosition = tablePosition;
                    // The root table stores a signed distance back to its vtable, and the vtable's
                    // first short is kept as vtableSize.
                    int vtableStart = tableRoot.vtableStart = tablePosition - byteBuffer.getInt(tablePosition);
                    tableRoot.vtableSize = ((ByteBuffer) tableRoot.data).getShort(vtableStart);
                    return tableRoot;
                }
            }
            ErrorReporter.report("Cannot read metadata.");
            return null;
        }
        ErrorReporter.report("Cannot read metadata.");
        return null;
    }
}
