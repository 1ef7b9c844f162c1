/*
 * Keeps a list of ql3 entries ordered by b and answers time queries against it. addCue inserts in
 * order, and getCues returns the a of the entry in force at a time. getPrecedingCueTime and
 * getNextCueTime find the nearest b or d boundary on either side of a time, and discardCuesBefore
 * trims the front. Every lookup scans linearly and depends on that ordering, and a d equal to
 * -9223372036854775807 is treated as having no end.
 */
package unnamed;

import android.os.IBinder;
import android.os.RemoteException;

import java.util.ArrayList;

public final class CueTimeline implements CueTimelineSource {
    public final ArrayList cues;

    public CueTimeline() {
        this.cues = new ArrayList();
    }

    /**
     * Calls initialize, then adds a NativeAdWrapper for each IBinder from getBinders that
     * NativeAdImage.asInterface turns into a non-null value. A RemoteException in either step is
     * logged, and the constructor goes on with whatever it has collected.
     */
    public CueTimeline(CueProvider cp) {
        this.cues = new ArrayList();
        try {
            cp.initialize();
        } catch (RemoteException remoteException) {
            AdLog.logException("", remoteException);
        }
        try {
            for (Object o : cp.getBinders()) {
                NativeAdImageBinder image = o instanceof IBinder ? NativeAdImage.asInterface((IBinder) o) : null;
                if (image != null) {
                    this.cues.add(new NativeAdWrapper(image));
                }
            }
        } catch (RemoteException remoteException) {
            AdLog.logException("", remoteException);
        }
    }

    @Override
    public final boolean addCue(ql3 cue, long timeUs) {
        long startTime = cue.b;
        boolean result = true;
        mhk.g(startTime != -9223372036854775807L);
        // result is false when the new entry has not begun at timeUs or has already reached its d.
        if (startTime > timeUs || (cue.d != -9223372036854775807L && timeUs >= cue.d)) {
            result = false;
        }
        // Scanning from the end, the entry goes after the last one whose b is not above its own,
        // so equal b values keep insertion order. Passing an entry that has begun by timeUs sets
        // result to false. For example, with b values 0 and 10 and a new b of 5, timeUs 12 gives
        // false and timeUs 7 gives true.
        for (int size = this.cues.size() - 1; size >= 0; size--) {
            if (startTime >= ((ql3) this.cues.get(size)).b) {
                this.cues.add(size + 1, cue);
                return result;
            }
            if (((ql3) this.cues.get(size)).b <= timeUs) {
                result = false;
            }
        }
        this.cues.add(0, cue);
        return result;
    }

    @Override
    public final il6 getCues(long timeUs) {
        // The cue just before the first one with b > timeUs is returned if it has not reached its
        // d; otherwise the result is EmptyAwareList.EMPTY.
        int findCueIndex = findCueIndex(timeUs);
        if (findCueIndex != 0) {
            ql3 cue = (ql3) this.cues.get(findCueIndex - 1);
            if (cue.d == -9223372036854775807L || timeUs < cue.d) {
                return cue.a;
            }
        }
        java.util.ListIterator ignored = ImmutableList3.EMPTY_ITERATOR;
        return EmptyAwareList.EMPTY;
    }

    @Override
    public final long getPrecedingCueTime(long timeUs) {
        // Returns -9223372036854775807 when the list is empty or timeUs is before the first b.
        // Otherwise it returns the latest b, or reached d, at or before timeUs. For example, with
        // b 0 and d 5, then b 10, timeUs 7 gives 5 and timeUs 3 gives 0.
        if (this.cues.isEmpty() || timeUs < ((ql3) this.cues.get(0)).b) {
            return -9223372036854775807L;
        }
        for (int i = 1; i < this.cues.size(); i++) {
            long startTime = ((ql3) this.cues.get(i)).b;
            if (timeUs == startTime) {
                return startTime;
            }
            if (timeUs < startTime) {
                ql3 cue = (ql3) this.cues.get(i - 1);
                return (cue.d != -9223372036854775807L && cue.d <= timeUs) ? cue.d : cue.b;
            }
        }
        ql3 lastCue = (ql3) CollectionUtils.last(this.cues);
        return (lastCue.d == -9223372036854775807L || timeUs < lastCue.d) ? lastCue.b : lastCue.d;
    }

    @Override
    public final void clear() {
        this.cues.clear();
    }

    @Override
    public final long getNextCueTime(long timeUs) {
        // Returns the first boundary after timeUs, or Long.MIN_VALUE if there is none. Between two
        // entries, the previous d wins only when it lies after timeUs and before the next b. For
        // example, with b 0 and d 5, then b 10, timeUs 3 gives 5 and timeUs 7 gives 10.
        if (!this.cues.isEmpty()) {
            if (timeUs < ((ql3) this.cues.get(0)).b) {
                return ((ql3) this.cues.get(0)).b;
            }
            for (int i = 1; i < this.cues.size(); i++) {
                long startTime = ((ql3) this.cues.get(i)).b;
                if (timeUs < startTime) {
                    long endTime = ((ql3) this.cues.get(i - 1)).d;
                    if (endTime == -9223372036854775807L || endTime <= timeUs || endTime >= startTime) {
                        endTime = startTime;
                    }
                    return endTime;
                }
            }
            long lastEndTime = ((ql3) CollectionUtils.last(this.cues)).d;
            if (lastEndTime != -9223372036854775807L && timeUs < lastEndTime) {
                return lastEndTime;
            }
        }
        return Long.MIN_VALUE;
    }

    @Override
    public final void discardCuesBefore(long timeUs) {
        // Keeps the last entry begun by timeUs unless its d is strictly below timeUs. For example,
        // with b values 0, 10 and 20, the second entry's d at 12 and timeUs 15, the first two
        // entries are removed. If that entry has no d, only the first one goes.
        int findCueIndex = findCueIndex(timeUs);
        if (findCueIndex != 0) {
            long endTime = ((ql3) this.cues.get(findCueIndex - 1)).d;
            this.cues.subList(0, (endTime == -9223372036854775807L || endTime >= timeUs) ? findCueIndex - 1 : findCueIndex).clear();
        }
    }

    /**
     * Counts the leading entries whose b is at or below timeUs. The scan only gives the right
     * index because addCue keeps the list ordered.
     */
    public final int findCueIndex(long timeUs) {
        int i = 0;
        while (i < this.cues.size() && timeUs >= ((ql3) this.cues.get(i)).b) {
            i++;
        }
        return i;
    }
}
