/*
 * Holds up to 100 Chunk slots and nulls out the surplus ones when the size limit shrinks.
 */
package unnamed;

import androidx.media3.common.util.Util;

import java.util.Arrays;

public final class ChunkedArrayCache {
    public int maxSize;
    public int allocatedCount;
    public int numChunks = 0;
    public Chunk[] chunks = new Chunk[100];

    public final synchronized void setSize(int size) {
        int oldSize = this.maxSize;
        this.maxSize = size;
        // Only a shrink trims; raising the limit leaves the slots as they are.
        if (size < oldSize) {
            trimChunks();
        }
    }

    public final synchronized void trimChunks() {
        int maxSize = this.maxSize;
        int sdkInt = Util.SDK_INT;
        // chunks needed for maxSize, rounded up to whole 64 KiB chunks, minus those already handed out
        int targetCount = Math.max(0, (maxSize + 65535) / 65536 - allocatedCount);
        int numChunks = this.numChunks;
        // Example: maxSize 200000 with 1 allocated needs 4 - 1 = 3 chunks, so with 5 held, slots 3
        // and 4 are nulled and numChunks becomes 3.
        if (targetCount >= numChunks) {
            return;
        }
        Arrays.fill(chunks, targetCount, numChunks, null);
        this.numChunks = targetCount;
    }
}
