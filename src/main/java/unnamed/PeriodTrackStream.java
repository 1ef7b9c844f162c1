/*
 * Exposes one track of a period as a stream: each call indexes period.c0 with trackIndex and
 * delegates to that entry, passing period.z0 where needed. Reads and skips stop early while
 * period.C() holds. Otherwise they call period.x(trackIndex) first, and call period.y(trackIndex)
 * when the read yields -3 or nothing is skipped. a() turns stored errors into unchecked throws.
 */
package unnamed;

import androidx.media3.decoder.DecoderInputBuffer;

import java.io.IOException;

public final class PeriodTrackStream  implements jfb{

    public final yda period;
   public final int trackIndex;
    public final boolean requireFormat;

    public PeriodTrackStream(yda period, int trackIndex, boolean requireFormat) {
        this.period = period;
        this.trackIndex = trackIndex;
        this.requireFormat = requireFormat;
    }

    @Override
    public void a() {
        try {
            period.c0[this.trackIndex].C();
            a38 loader = period.y;
            // When H4 returns Integer.MIN_VALUE, the task's own a is used as the limit instead;
            // with a = 3, the task error e is thrown only once f reaches 4.
            int minRetryCount = period.d.H4(period.m0);
            IOException fatalError = (IOException) loader.d;
            if (fatalError != null) {
                throw fatalError;
            }
            xc7 currentTask = (xc7) loader.c;
            if (currentTask != null) {
                int retryLimit = minRetryCount == Integer.MIN_VALUE ? currentTask.a : minRetryCount;
                IOException currentError = currentTask.e;
                if (currentError != null && currentTask.f > retryLimit) {
                    throw currentError;
                }
            }
        } catch (Throwable t) {
            // Lets a checked IOException leave a() unwrapped, without a throws clause.
            throw rethrowUnchecked(t);
        }
    }

    @Override
    public boolean c() {
        return !period.C() && period.c0[this.trackIndex].A(period.z0);
    }
    @Override
    public int d() {

        if (this.requireFormat) {
            return 4;
        }
        return 0;
    }

    @Override
    public int i(Transition2 formatHolder, DecoderInputBuffer buffer, int readFlags) {
        // While period.C() holds, -3 is returned without reading and without touching x or y.
        if (this.period.C()) {
            return -3;
        }
        this.period.x(this.trackIndex);
        int result = period.c0[this.trackIndex].F(formatHolder, buffer, readFlags, period.z0);
        if (result == -3) {
            this.period.y(this.trackIndex);
        }
        return result;
    }

    @Override
    public int o(long positionUs) {
        if (this.period.C()) {
            return 0;
        }
        this.period.x(this.trackIndex);
        hfb q = period.c0[this.trackIndex];
        int skipCount = q.x(positionUs, period.z0);
        q.L(skipCount);
        if (skipCount == 0) {
            this.period.y(this.trackIndex);
        }
        return skipCount;
    }

    // Throws a checked exception without declaring it
    @SuppressWarnings("unchecked")
    private static <T extends Throwable> RuntimeException rethrowUnchecked(Throwable thrown) throws T {
        throw (T) thrown;
    }
}
