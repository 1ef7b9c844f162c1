/*
 * Reuses three fields in three roles, chosen by the constructor. One role is a throttle that
 * allows one pass per interval. Another collects repeated errors, keeps the first one and throws
 * it after a grace period. The third is a file region whose bytes are fed to message digests
 * through a memory map. holder serves as the lock, the first error or the FileChannel, and the two
 * longs hold times, or the region's start offset and size.
 */
package unnamed;

import android.os.SystemClock;

import java.io.IOException;
import java.nio.MappedByteBuffer;
import java.nio.channels.FileChannel;
import java.security.MessageDigest;

public final class MappedFileSource implements DigestSource {
    public Object holder;
    public long timeoutAt;
    public long nextAttemptAt;
    public final void setTimeoutAt(long t) {
        // holder must be non-null here, as it is after the long constructor.
        synchronized (holder) {
            timeoutAt = t;
        }
    }

    public MappedFileSource() {
        // This sentinel marks the error timer as not started.
        timeoutAt = -9223372036854775807L;
        nextAttemptAt = -9223372036854775807L;
    }

    public MappedFileSource(FileChannel fileChannel,
                            long baseOffset,
                            long endOffset) {
        holder = fileChannel;
        timeoutAt = baseOffset;
        nextAttemptAt = endOffset;
    }

    // Keeps the first error and rethrows it once the deadline has passed.
    public final void recordError(Exception e) {
        long now = SystemClock.elapsedRealtime();
        if (holder == null) {
            holder = e;
        }
        if (timeoutAt == -9223372036854775807L) { // start timeout timer
            boolean pending;
            synchronized (PendingWorkCounter.lock) {
                pending = PendingWorkCounter.pendingCount > 0;
            }
            // The 200 ms deadline starts only when no work is pending; while work is pending, each
            // error only schedules another attempt.
            if (!pending) {
                timeoutAt = now + 200L;
            }
        }
        // Example: a first error at 1000 sets the deadline to 1200 and the next attempt to 1050;
        // another error at 1210 is added as suppressed to the first, the state resets and the
        // first error is thrown.
        if (timeoutAt != -9223372036854775807L && now >= timeoutAt) {
            Exception pendingError = (Exception) holder;
            if (pendingError != e) {
                pendingError.addSuppressed(e);
            }
            Exception suppressed = (Exception) holder;
            holder = null;
            timeoutAt = -9223372036854775807L;
            nextAttemptAt = -9223372036854775807L;
            throw rethrow(suppressed);
        }
        nextAttemptAt = now + 50L;
    }

    public final boolean tryAcquire() {
        synchronized (holder) {
            long now = SystemClock.elapsedRealtime();
            // With the long constructor the first call always passes, because Long.MIN_VALUE plus
            // the interval lies far in the past; after that, a call passes only once timeoutAt ms
            // have elapsed since the last pass.
            if (nextAttemptAt + timeoutAt <= now) {
                nextAttemptAt = now;
                return true;
            }
            return false;
        }
    }

    public MappedFileSource(long timeAfter) {
        holder = new Object();
        nextAttemptAt = Long.MIN_VALUE;
        timeoutAt = timeAfter;
    }

    @Override public final long size() {
        return nextAttemptAt;
    }
    @Override public final void updateDigests(MessageDigest[] messageDigests,
                                  long offset,
                                  int totalLength) throws IOException {
        int numDigests = messageDigests.length;
        long fileOffset = timeoutAt + offset;
        MappedByteBuffer fileMap = ((FileChannel) holder).map(
            FileChannel.MapMode.READ_ONLY, fileOffset, totalLength
        );
        fileMap.load();
        for (int i = 0; i < numDigests; ++i) {
            MessageDigest dg = messageDigests[i];
            // Each digest consumes the buffer, so its position is rewound before every update.
            fileMap.position(0);
            dg.update(fileMap);
        }
    }

    public MappedFileSource(int unused) {}

    // Throws a checked exception without declaring it.
    @SuppressWarnings("unchecked")
    private static <T extends Throwable> RuntimeException rethrow(Throwable thrown) throws T {
        throw (T) thrown;
    }
}
