/*
 * Handles a reported live-edge position for an AdaptivePlayback owner, and kind picks one of two
 * paths. With kind 0 and the owner in state 1, it either reschedules a PlaybackTickTask 1000 later
 * or picks a start position behind the edge. It then keeps the existing buffer or discards it with
 * every pending audio request, and calls fillBuffer. Any other kind only refreshes the
 * serverTime/localAnchor pair and calls updatePlaybackRate. Both paths compare id with
 * owner.session, so a task from an earlier session changes nothing.
 */
package unnamed;

import java.util.ArrayList;

public final class BufferEdgeTask implements Runnable {
    /**
     * Branch selector for run: 0 handles an edge report while the owner waits in state 1, and any
     * other value handles the rate update path.
     */
    public final byte kind;
    public final AdaptivePlayback owner;
    /**
     * Edge position reported for this session; zero or below is treated as unusable in both paths.
     */
    public final long position;
    /**
     * Session number captured at creation; run does nothing when it no longer equals
     * owner.session.
     */
    public final int id;

    public BufferEdgeTask(AdaptivePlayback owner, int id, long position, byte kind) {
        this.kind = kind;
        this.owner = owner;
        this.id = id;
        this.position = position;
    }

    @Override
    public final void run() {
        ArrayList requests;
        switch (this.kind) {
            case 0:
                requests = this.owner.audioRequests;
                PlayerHost playerHost = this.owner.host;
                // A mismatched session or a state other than 1 falls through to the return below
                // with no change.
                if (this.id == this.owner.session && this.owner.state == 1) {
                    // With no usable edge there is nothing to anchor to, so the tick timer is
                    // replaced by a new PlaybackTickTask 1000 later and the state stays 1.
                    if (this.position <= 0) {
                        AdaptivePlayback.cancelQuietly(this.owner.tickTimer);
                        this.owner.tickTimer = playerHost.schedule(new PlaybackTickTask(this.owner, (byte) 0), 1000L);
                        return;
                    }
                    // The edge and the host clock are stored as a pair; the other branch refreshes
                    // the same pair.
                    this.owner.serverTime = this.position;
                    this.owner.localAnchor = playerHost.now();
                    // The start lies min(stallCount*1000, 1000)+3000 behind the edge, but never
                    // more than 30000 behind. For example, position 50000 with stallCount 2 gives
                    // max(20000, 50000-4000) = 46000, and with no stalls it gives 47000.
                    long start = Math.max(this.position - 30000, this.position - (Math.min(this.owner.stallCount * 1000L, 1000L) + 3000));
                    start = Math.min(start, this.position - 1000);
                    // An edge too near the origin cannot host a start: position 3500 gives start
                    // -500, so it retries the same way as a non-positive edge.
                    if (start <= 0) {
                        AdaptivePlayback.cancelQuietly(this.owner.tickTimer);
                        this.owner.tickTimer = playerHost.schedule(new PlaybackTickTask(this.owner, (byte) 0), 1000L);
                        return;
                    }
                    // State 2 marks an accepted edge; the rate path only updates timing in this
                    // state.
                    this.owner.state = 2;
                    // A negative bufferStart means nothing is buffered yet. seekTarget keeps start
                    // as is, while loadPosition gets it passed through roundDownToSecond.
                    if (this.owner.bufferStart < 0) {
                        playerHost.log(ActionNames.format(this.position, "edge ", ", starting at ").append(start).toString());
                        this.owner.seekTarget = start;
                        this.owner.loadPosition = AdaptivePlayback.roundDownToSecond(start);
                    } else if (!this.owner.legacyMode && this.position < this.owner.bufferStart - 30000) {
                        playerHost.log(ActionNames.format(this.position, "edge ", " behind the buffer at ").append(this.owner.bufferStart).append(": a new timeline, starting at ").append(start).toString());
                        this.owner.clearSegments(true);
                        int i = 0;
                        int size = requests.size();
                        while (i < size) {
                            this.owner.cancelAudioRequest((AudioRequest) requests.get(i));
                            i++;
                        }
                        // The list is cleared only after the loop, so the indices stay valid while
                        // each request is cancelled.
                        requests.clear();
                        this.owner.resuming = false;
                        this.owner.seekTarget = start;
                        this.owner.loadPosition = AdaptivePlayback.roundDownToSecond(start);
                    } else if (start <= this.owner.bufferStart) {
                        this.owner.loadPosition = Math.max(this.owner.loadPosition, this.owner.computeTargetPosition());
                        playerHost.log(ActionNames.format(this.position, "edge ", ", anchor ").append(start).append(" inside the buffer, continuing at ").append(this.owner.loadPosition).toString());
                    } else {
                        playerHost.log(ActionNames.format(this.position, "edge ", ", jumping to ").append(start).toString());
                        this.owner.clearSegments(true);
                        int index = 0;
                        int count = requests.size();
                        while (index < count) {
                            this.owner.cancelAudioRequest((AudioRequest) requests.get(index));
                            index++;
                        }
                        requests.clear();
                        this.owner.resuming = false;
                        this.owner.seekTarget = start;
                        this.owner.loadPosition = AdaptivePlayback.roundDownToSecond(start);
                    }
                    // Every accepted edge ends here, and loading proceeds from the loadPosition
                    // chosen above.
                    this.owner.fillBuffer();
                    return;
                }
                return;
            default:
                // rateRequested is cleared whenever the session matches, even when the position is
                // then ignored.
                if (this.id == this.owner.session) {
                    this.owner.rateRequested = false;
                    // The timing pair is refreshed and updatePlaybackRate called only after an
                    // edge was accepted (state 2) and the position is positive.
                    if (this.owner.state == 2 && this.position > 0) {
                        this.owner.serverTime = this.position;
                        this.owner.localAnchor = this.owner.host.now();
                        this.owner.updatePlaybackRate();
                    }
                }
                return;
        }
    }
}
