/*
 * Relays load and format events from a source onto a host handler. Each callback first passes the
 * event's id through toPair, which looks for a held entry with the same sequence number. When none
 * matches, the event is dropped. Otherwise the id is rewritten to carry this holder's uid, paired
 * with the holder's index, and posted as a task. The int argument of each callback is not used.
 */
package unnamed;

import android.util.Pair;

import java.io.IOException;

public final class MediaEventForwarder2 implements SourceEventListener, ForwardedEventListener {
    public final EventContext host;
    public final SourceHolder config;

    public MediaEventForwarder2(EventContext eventContext, SourceHolder sourceHolder) {
        this.host = eventContext;
        this.config = sourceHolder;
    }

    @Override
    public final void onLoadError(int i, ThreadInfo threadInfo, LoadInfo loadInfo, StreamingHasher streamingHasher, IOException iOException, boolean z) {
        // A null pair means the id matched no held entry, so nothing is posted.
        Pair pair = toPair(threadInfo);
        if (pair != null) {
            ((TaskHandler) this.host.handler).post(new LoadErrorTask(this, pair, loadInfo, streamingHasher, iOException, z));
        }
    }

    @Override
    public final void onDownstreamFormatChanged(int i, ThreadInfo threadInfo, StreamingHasher streamingHasher) {
        Pair pair = toPair(threadInfo);
        if (pair != null) {
            ((TaskHandler) this.host.handler).post(new ServiceProvider(this, pair, streamingHasher, (byte) 20));
        }
    }

    @Override
    public final void onLoadStarted(int i, ThreadInfo threadInfo, LoadInfo loadInfo, StreamingHasher streamingHasher) {
        Pair pair = toPair(threadInfo);
        // Started, completed and canceled loads use the same task class and are told apart only by
        // the trailing byte: 0, 2 and 1.
        if (pair != null) {
            ((TaskHandler) this.host.handler).post(new DispatchTask9(this, pair, loadInfo, streamingHasher, (byte) 0));
        }
    }

    @Override
    public final void onLoadCompleted(int i, ThreadInfo threadInfo, LoadInfo loadInfo, StreamingHasher streamingHasher) {
        Pair pair = toPair(threadInfo);
        if (pair != null) {
            ((TaskHandler) this.host.handler).post(new DispatchTask9(this, pair, loadInfo, streamingHasher, (byte) 2));
        }
    }

    @Override
    public final void onLoadCanceled(int i, ThreadInfo threadInfo, LoadInfo loadInfo, StreamingHasher streamingHasher) {
        Pair pair = toPair(threadInfo);
        if (pair != null) {
            ((TaskHandler) this.host.handler).post(new DispatchTask9(this, pair, loadInfo, streamingHasher, (byte) 1));
        }
    }

    // Maps the id onto this holder's uid; null when no held entry has the same sequence.
    public final Pair toPair(ThreadInfo threadInfo) {
        SourceHolder holder = this.config;
        ThreadInfo mapped = null;
        // A null id skips the search and yields a pair of the index and null, not null.
        if (threadInfo != null) {
            int i = 0;
            while (true) {
                if (i < holder.periods.size()) {
                    // Linear search; the first entry with an equal sequence wins.
                    if (((ThreadInfo) holder.periods.get(i)).sequence != threadInfo.sequence) {
                        i++;
                        continue;
                    }
                    Object obj = threadInfo.uid;
                    // The new uid pairs the holder's uid with the original one. Example: an id
                    // with uid u in a holder with uid h becomes an id with uid (h, u).
                    mapped = threadInfo.withUid(Pair.create(holder.uid, obj));
                } else {
                    mapped = null;
                }
                if (mapped == null) {
                    return null;
                }
                break;
            }
        }
        return Pair.create(holder.index, mapped);
    }
}
