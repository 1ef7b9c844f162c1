/*
 * Reports a failure by printing its stack trace, then printing every throwable recorded as
 * suppressed for it in a shared tracker map. Before the lookup, it purges the map entries whose
 * keys were enqueued on the tracker's reference queue.
 */
package unnamed;

import java.lang.ref.Reference;
import java.lang.ref.ReferenceQueue;
import java.util.List;
import java.util.concurrent.ConcurrentHashMap;

public final class ExceptionReporter implements FailureCallback
{
    public final LazyExtractor suppressionTracker;

    public ExceptionReporter() {
        this.suppressionTracker = new LazyExtractor((byte)25);
    }

    @Override
    public final void onFailure(final Exception ex) {
        ex.printStackTrace();
        final LazyExtractor suppressionTracker = this.suppressionTracker;
        ConcurrentHashMap concurrentHashMap = (ConcurrentHashMap) suppressionTracker.first;
        // drop entries whose exceptions have been garbage collected
        Reference poll = ((ReferenceQueue)suppressionTracker.second).poll();
        while (poll != null) {
            concurrentHashMap.remove(poll);
            poll = ((ReferenceQueue)suppressionTracker.second).poll();
        }
        // The lookup wraps the exception in a ThrowableKey. A null result means nothing was
        // recorded, so only the main trace is printed.
        final List list = (List)concurrentHashMap.get(new ThrowableKey(ex));
        if (list == null) {
            return;
        }
        // Iteration holds the list's own monitor, so the list stays consistent while it is
        // printed.
        synchronized (list) {
            for (final Throwable next : (List<Throwable>) list) {
                System.err.print("Suppressed: ");
                next.printStackTrace();
            }
        }
    }
}
