/*
 * Reads one entry of a list held in an offset-addressed binary buffer. Each instance names its
 * entry by index in the root table's list, and getTable positions a per-thread cursor on that
 * entry so that getCodepoint and toString can read its fields. The cursor is shared by every
 * instance on a thread, so a result from getTable holds only until the next getTable call on that
 * thread.
 */
package unnamed;

import java.nio.ByteBuffer;

public final class CodepointTable {
    /**
     * Holds one TableCursor per thread, reused by every instance and created lazily in getTable.
     */
    public static final ThreadLocal cache = new ThreadLocal();
    public final MessageHandler handler;
    /**
     * Index of this entry in the vector stored at field slot 6 of the handler's root table.
     */
    public final int offset;
    public volatile byte cachedState = 0;

    public CodepointTable(MessageHandler messageHandler, int i) {
        this.handler = messageHandler;
        this.offset = i;
    }

    /**
     * Reads element i of the int vector at field slot 16. The field holds a relative offset to the
     * vector, whose first 4 bytes are its length, so i = 2 reads the int 8 bytes past the length.
     * Returns 0 when the field is absent; i is not checked against the length.
     */
    public final int getCodepoint(int i) {
        ByteInput table = getTable();
        int offset = table.getOffset(16);
        if (offset != 0) {
            int i2 = offset + table.baseOffset;
            return ((ByteBuffer) table.buffer).getInt(((ByteBuffer) table.buffer).getInt(i2) + i2 + 4 + (i << 2));
        }
        return 0;
    }

    // Points the per-thread cursor at this entry's table in the root list.
    public final TableCursor getTable() {
        ThreadLocal threadLocal = cache;
        TableCursor tableCursor = (TableCursor) threadLocal.get();
        if (tableCursor == null) {
            tableCursor = new TableCursor((byte) 1);
            threadLocal.set(tableCursor);
        }
        TableRoot tableRoot = (TableRoot) this.handler.input;
        int offset = tableRoot.getOffset(6);
        // If the root lacks the list field, the cursor is returned without being moved.
        if (offset != 0) {
            int i = offset + tableRoot.baseOffset;
            // Follows the relative offset to the vector, skips its 4-byte length and picks element
            // number offset; for example, offset 3 reads the slot 12 bytes past the length. That
            // slot holds a further relative offset, which the next line adds to reach the entry's
            // table.
            i = (((ByteBuffer) tableRoot.buffer).getInt(i) + i) + 4 + (this.offset << 2);
            i += ((ByteBuffer) tableRoot.buffer).getInt(i);
            ByteBuffer byteBuffer = (ByteBuffer) tableRoot.buffer;
            tableCursor.buffer = byteBuffer;
            if (byteBuffer != null) {
                tableCursor.baseOffset = i;
                // The table starts with a signed distance back to its field-offset table, whose
                // first short is that table's byte length.
                i -= byteBuffer.getInt(i);
                tableCursor.vtableOffset = i;
                tableCursor.vtableLength = ((ByteBuffer) tableCursor.buffer).getShort(i);
            } else {
                tableCursor.baseOffset = 0;
                tableCursor.vtableOffset = 0;
                tableCursor.vtableLength = 0;
            }
        }
        return tableCursor;
    }

    @Override
    public final String toString() {
        StringBuilder stringBuilder = new StringBuilder();
        stringBuilder.append(super.toString());
        stringBuilder.append(", id:");
        ByteInput table = getTable();
        // The id is the int at field slot 4, shown in hex, or 0 if the field is absent.
        int offset = table.getOffset(4);
        if (offset != 0) {
            offset += table.baseOffset;
            offset = ((ByteBuffer) table.buffer).getInt(offset);
        } else {
            offset = 0;
        }
        stringBuilder.append(Integer.toHexString(offset));
        stringBuilder.append(", codepoints:");
        table = getTable();
        offset = table.getOffset(16);
        if (offset != 0) {
            int i = offset + table.baseOffset;
            // Only the vector's length prefix is read here, giving the number of codepoints to
            // print; each getCodepoint call repositions the same cursor on this entry.
            i = ((ByteBuffer) table.buffer).getInt(i) + i;
            offset = ((ByteBuffer) table.buffer).getInt(i);
        } else {
            offset = 0;
        }
        for (int i2 = 0; i2 < offset; i2++) {
            stringBuilder.append(Integer.toHexString(getCodepoint(i2)));
            stringBuilder.append(" ");
        }
        return stringBuilder.toString();
    }
}
