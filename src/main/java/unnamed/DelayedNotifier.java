/*
 * A Runnable that, when run, takes the last entry of the dispatcher's queue tracker, or null when
 * the tracker is empty. It gets the dispatcher's snapshot for that entry and dispatches code 1006
 * with a RetryBackoff built from the stored type and time range.
 */
package unnamed;

public final class DelayedNotifier implements Runnable {
    public final ScheduledDispatch source;
    public final int type;
    public final long startTime;
    public final long endTime;

    public DelayedNotifier(ScheduledDispatch source, int type, long startTime, long endTime) {
        this.source = source;
        this.type = type;
        this.startTime = startTime;
        this.endTime = endTime;
    }

    @Override
    public final void run() {
        MessageDispatcher dispatcher = source.dispatcher;
        ThreadInfo info = null;
        QueueTracker queue = dispatcher.queueTracker;
        // When the entries list is empty, info stays null, and snapshotFor then receives null.
        if (!((ImmutableList3) queue.entries).isEmpty()) {
            ImmutableList3 listReference = (ImmutableList3) queue.entries;
            Object lastObj;
            if (listReference != null) {
                if (listReference.isEmpty()) {
                    MultiTaskHandler.failEmpty();
                    return;
                } else {
                    lastObj = listReference.get(listReference.size() - 1);
                }
            } else {
                MuteReasonsIterator iterator = listReference.listIterator(0);
                do {
                    lastObj = iterator.next();
                } while (iterator.hasNext());
            }
            info = (ThreadInfo) lastObj;
        }
        MediaSnapshot state = dispatcher.snapshotFor(info);
        // The type, start time and end time are passed through exactly as the constructor received
        // them.
        RetryBackoff request = new RetryBackoff(state, this.type, this.startTime, this.endTime);
        dispatcher.dispatch(state, 1006, request);
    }
}
