/*
 * Runnable that reports one event to the player's event collector, picking the event from the
 * constructor used: the (int, long) one sets mode 0 and sends event 1018, the (long, int) one sets
 * mode 1 and sends 1021. Both reach the collector through the holder's listener, cast to
 * FrameEventListener and then PlayerEventRelay, and stamp the event with the period the tracker
 * marks as playing.
 */
package unnamed;

public final class SessionRunnable implements Runnable {

    public SessionRunnable(Interpreter holder, int seq, long sortKey) {
        mode = 0;
        this.holder = holder;
        id = seq;
        timestamp = sortKey;
    }

    public SessionRunnable(Interpreter holder, long sortKey, int seq) {
        mode = 1;
        this.holder = holder;
        timestamp = sortKey;
        id = seq;
    }

    public final byte mode;
    public final Interpreter holder;
    public final int id;
    public final long timestamp;

    @Override
    public final void run() {
        byte mode = this.mode;
        int seq = id;
        long sortKey = timestamp;
        Interpreter holder = this.holder;
        switch (mode) {
            case 0: {
                final FrameEventListener owner = (FrameEventListener) holder.listener;
                final EventCollector collector = ((PlayerEventRelay) owner).player.eventCollector;
                final EventStamp eventStamp = collector.createEventStamp((PeriodId) collector.periodTracker.playingPeriod);
                // The CollectorEvent argument order follows the mode: seq before sortKey here,
                // sortKey first in the other branch.
                collector.dispatchEvent(eventStamp, 1018, new CollectorEvent(eventStamp, seq, sortKey));
                break;
            }
            default: {
                final FrameEventListener owner = (FrameEventListener) holder.listener;
                final EventCollector collector = ((PlayerEventRelay) owner).player.eventCollector;
                final EventStamp eventStamp = collector.createEventStamp((PeriodId) collector.periodTracker.playingPeriod);
                collector.dispatchEvent(eventStamp, 1021, new CollectorEvent(eventStamp, sortKey, seq));
                break;
            }
        }
    }
}
