package unnamed;

import androidx.media3.exoplayer.upstream.Allocation;

/**
 * One node of a sample byte queue: the absolute stream positions [startPosition, endPosition) that
 * its 65536-byte block covers, the block once one is attached, and the node after it.
 */
public final class BufferNode {
    public static final int BLOCK_SIZE = 65536;

    public final long startPosition;
    public final long endPosition;
    public Allocation block;
    public BufferNode next;

    public BufferNode(long startPosition) {
        this.startPosition = startPosition;
        this.endPosition = startPosition + BLOCK_SIZE;
    }
}
