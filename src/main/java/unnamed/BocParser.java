/*
 * Decodes a bag-of-cells buffer into a ListHolder and merges such holders into one cell list.
 * parseBoc checks the magic, reads the header's width and count fields, skips the optional offset
 * index, then decodes each cell's two descriptor bytes, data bytes and refs in order. appendCells
 * copies cells into an existing list and shifts every ref by that list's prior size, so refs keep
 * pointing at the same cells. writeInt emits the big-endian form that readInt reads.
 */
package unnamed;

import java.io.ByteArrayOutputStream;
import java.util.ArrayList;

/**
 * Reads a bag-of-cells byte layout into BocCell lists, where each ref is an index into the cell list.
 */
public abstract class BocParser {
    public static int[] scratchCells;

    /**
     * Returns the holder's count shifted by the list's original size, the same shift applied to
     * every ref.
     */
    public static int appendCells(ArrayList list, ListHolder items) {
        int size = list.size();
        ArrayList source = items.items;
        int sourceSize = source.size();
        int index = 0;
        while (index < sourceSize) {
            Object element = source.get(index);
            index++;
            BocCell cell = (BocCell) element;
            BocCell copy = new BocCell();
            copy.refsDescriptor = cell.refsDescriptor;
            copy.bitsDescriptor = cell.bitsDescriptor;
            copy.data = cell.data;
            copy.refs = new int[cell.refs.length];
            int refIndex = 0;
            while (true) {
                int[] refs = cell.refs;
                if (refIndex >= refs.length) {
                    break;
                }
                // Refs index into the source holder; e.g. with 3 cells already in list, a ref of 1
                // becomes 4.
                copy.refs[refIndex] = refs[refIndex] + size;
                refIndex++;
            }
            list.add(copy);
        }
        return items.count + size;
    }

    public static ListHolder parseBoc(byte[] data) {
        // 0xB5EE9C72: bag-of-cells magic
        if (readInt(0, 4, data) == -1242653582) {
            byte flags = data[4];
            // Bit 0x80 of the flags byte marks an offset index after the header; the low three
            // bits give the byte width of cell counts and refs.
            int hasIndex = (flags & 0x80) != 0 ? 1 : 0;
            int refSize = flags & 7;
            int offsetSize = data[5] & 0xff;
            int cellCount = readInt(6, refSize, data);
            int offset = 6 + refSize;
            int rootCount = readInt(offset, refSize, data);
            int pos = FutureHelpers.sum(offset, refSize, refSize, offsetSize);
            if (rootCount == 1) {
                int count = readInt(pos, refSize, data);
                int cursor = pos + refSize;
                if (hasIndex != 0) {
                    // The index holds cellCount entries of offsetSize bytes each; cells are read
                    // sequentially, so it is skipped.
                    cursor += offsetSize * cellCount;
                }
                ListHolder holder = new ListHolder();
                holder.items = new ArrayList<>();
                holder.count = count;
                for (int cellIndex = 0; cellIndex < cellCount; cellIndex++) {
                    BocCell cell = new BocCell();
                    int next = cursor + 1;
                    byte descriptor = data[cursor];
                    cell.refsDescriptor = descriptor & 0xff;
                    cursor += 2;
                    int dataLength = data[next] & 0xff;
                    cell.bitsDescriptor = dataLength;
                    // Bit 0x10 of the first descriptor marks cells carrying stored hashes, which
                    // this parser rejects.
                    if ((descriptor & 0x10) != 0) {
                        Logger5.throwIllegalArgument("Cells with cached hashes are not supported");
                        return null;
                    }
                    int refCount = descriptor & 7;
                    dataLength++;
                    // Data takes (second descriptor + 1) / 2 bytes; e.g. 9 gives 5 bytes and 8
                    // gives 4.
                    int byteCount = dataLength / 2;
                    System.arraycopy(data, cursor, cell.data = new byte[byteCount], 0, byteCount);
                    cursor += byteCount;
                    cell.refs = new int[refCount];
                    for (int r = 0; r < refCount; r++) {
                        cell.refs[r] = readInt(cursor, refSize, data);
                        cursor += refSize;
                    }
                    holder.items.add(cell);
                }
                return holder;
            }
            Logger5.throwIllegalArgument("Expected one root cell");
            return null;
        }
        Logger5.throwIllegalArgument("Unsupported BOC");
        return null;
    }

    /**
     * Big-endian read of size bytes from offset; e.g. 0x01 0x02 with size 2 gives 258, and size 0
     * gives 0.
     */
    public static int readInt(int offset, int size, byte[] data) {
        int value = 0;
        for (int k = 0; k < size; k++) {
            value = value << 8 | data[offset + k] & 0xff;
        }
        return value;
    }

    /**
     * Writes the low size bytes of value, most significant first; 258 with size 2 writes 0x01 then
     * 0x02.
     */
    public static void writeInt(ByteArrayOutputStream stream, int value, int size) {
        for (int k = size - 1; k >= 0; k--) {
            stream.write(value >>> (k << 3) & 0xff);
        }
    }
}
