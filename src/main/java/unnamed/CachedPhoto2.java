/*
 * Bundles a latch with a photo and key, both volatile for cross-thread reads.
 */
package unnamed;

import java.util.concurrent.CountDownLatch;

import org.telegram.tgnet.TLRPC;

public final class CachedPhoto2 {
    public CountDownLatch loadLatch;
    public volatile TLRPC.TL_photo photo;
    public volatile String cacheKey;
}
