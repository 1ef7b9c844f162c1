package unnamed;

import androidx.media3.exoplayer.upstream.Allocation;

/**
 * The blocks that sample byte queues share: a stack of the free ones (availableBlocks up to
 * availableCount) and the count of those in use. Callers change it while holding its monitor.
 */
public final class BlockPool {
    public Allocation[] availableBlocks = new Allocation[100];
    public int availableCount;
    public int allocatedCount;
}
