/*
 * Runnable that reports a set of playback counters to the player's event collector, choosing the
 * event time and event id by kind: kind 0 uses the playing period's event time, and any other kind
 * uses the reading event time.
 */
package unnamed;

public final class ChatUpdateTask implements Runnable {
    public final byte kind;
    public final MultiTypeHolder presenter;
    public final PlaybackCounters callback;

    public ChatUpdateTask(MultiTypeHolder x, PlaybackCounters callback, byte kind) {
        this.kind = kind;
        this.presenter = x;
        this.callback = callback;
    }

    @Override
    public final void run() {
        switch (this.kind) {
            case 0: {
                MultiTypeHolder multiTypeHolder = this.presenter;
                PlaybackCounters output = this.callback;
                // Only synchronizes on the counters before they are reported.
                synchronized (output) {
                }
                // The listener kept in the holder's secondary slot must be a PlayerListenerImpl,
                // or the cast throws ClassCastException.
                AudioEventListener listener = (AudioEventListener) multiTypeHolder.secondary;
                String tag = LibraryInfo.TAG;
                EventCollector collector = ((PlayerListenerImpl) listener).player.eventCollector;
                EventTime eventTime = collector.generateEventTime((MediaPeriodKey) collector.periodQueue.playingPeriod);
                // CounterEventTask receives the same event time and counters, so the delivered
                // callback matches the event it is stamped with.
                collector.sendEvent(eventTime, 1013, new CounterEventTask(eventTime, output, (byte) 26));
                return;
            }
            default: {
                MultiTypeHolder multiTypeHolder = this.presenter;
                PlaybackCounters output = this.callback;
                AudioEventListener listener = (AudioEventListener) multiTypeHolder.secondary;
                String tag = LibraryInfo.TAG;
                EventCollector collector = ((PlayerListenerImpl) listener).player.eventCollector;
                // Every kind other than 0 ends up here, so only 0 is special.
                EventTime eventTime = collector.generateReadingEventTime();
                collector.sendEvent(eventTime, 1007, new CounterEventTask(eventTime, output, (byte) 21));
                return;
            }
        }
    }
}
