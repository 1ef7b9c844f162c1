/*
 * Presents several child timelines as one by laying their windows and periods end to end. The
 * constructor builds prefix-sum offset arrays, and each query maps a global index to a child, asks
 * that child with a local index, then shifts the answer back by the child's offset. Period and
 * window uids are wrapped as a Pair of the child's uid and the child's own uid, which
 * getIndexOfPeriod and getPeriodByUid unpack. Moving between children follows either list order or
 * the ShuffleOrder and skips children with no windows.
 */
package unnamed;

import android.util.Pair;

import java.util.ArrayList;
import java.util.HashMap;

public final class ConcatenatedTimeline extends EventResult {
    /**
     * Passed to a child in place of repeat mode 2, so the child does not wrap by itself; wrapping
     * over the whole concatenation happens at the end of getNextWindowIndex and
     * getPreviousWindowIndex.
     */
    public static final int ZERO;
    /**
     * Maps a child uid to its position; with duplicate uids the later child overwrites the earlier
     * one, so lookups find the last of them.
     */
    public final HashMap childIndexByUid;
    public final int[] firstPeriodIndices;
    /**
     * Prefix sums of child window counts: for children with 3, 0 and 2 windows this is [0, 3, 3]
     * and windowCount is 5, so an empty child shares its offset with the next child.
     */
    public final int[] firstWindowIndices;
    /**
     * Taken from the shuffle order's length rather than from the timelines array; the navigation
     * methods treat it as the number of children.
     */
    public final int childCount;
    public final int periodCount;
    public final ShuffleOrder shuffleOrder;
    public final EventResult[] timelines;
    public final Object[] uids;
    public final int windowCount;

    static {
        ZERO = 0;
    }

    /**
     * Each list element must be a TimelineEntry, otherwise the cast in the extract helpers throws;
     * the list is walked twice, once for timelines and once for uids, in the same order so their
     * indices stay aligned.
     */
    public ConcatenatedTimeline(ArrayList arrayList, ShuffleOrder shuffleOrder) {
        this(extractTimelines(arrayList), extractUids(arrayList), shuffleOrder);
    }

    public ConcatenatedTimeline(EventResult[] extractTimelines, Object[] extractUids, ShuffleOrder shuffleOrder) {
        super();
        this.shuffleOrder = shuffleOrder;
        this.childCount = shuffleOrder.getLength();
        int length = extractTimelines.length;

        this.timelines = extractTimelines;
        this.firstPeriodIndices = new int[length];
        this.firstWindowIndices = new int[length];
        this.uids = extractUids;
        this.childIndexByUid = new HashMap();
        int windowSum = 0;
        int periodSum = 0;
        int i = 0;
        // Each child's offsets are recorded before its own counts are added, so every offset is
        // the total of all earlier children.
        for (EventResult timeline : extractTimelines) {
            this.timelines[i] = timeline;
            this.firstWindowIndices[i] = windowSum;
            this.firstPeriodIndices[i] = periodSum;
            windowSum += timeline.getWindowCount();
            periodSum += this.timelines[i].getPeriodCount();
            this.childIndexByUid.put(extractUids[i], i);
            i++;
        }
        this.windowCount = windowSum;
        this.periodCount = periodSum;
    }

    private static EventResult[] extractTimelines(ArrayList arrayList) {
        EventResult[] eventResults = new EventResult[arrayList.size()];
        int size = arrayList.size();
        int i = 0;
        int position = 0;
        while (position < size) {
            Object next = arrayList.get(position);
            position++;
            eventResults[i] = ((TimelineEntry) next).getTimeline();
            i++;
        }
        return eventResults;
    }

    private static Object[] extractUids(ArrayList arrayList) {
        Object[] objArr = new Object[arrayList.size()];
        int size = arrayList.size();
        int i = 0;
        int position = 0;
        while (position < size) {
            Object next = arrayList.get(position);
            position++;
            objArr[i] = ((TimelineEntry) next).getUid();
            i++;
        }
        return objArr;
    }

    @Override
    public final int getFirstWindowIndex(boolean z) {
        if (this.childCount == 0) {
            return -1;
        }
        int firstIndex = 0;
        // In shuffle mode the search starts at the first child of the shuffled order, otherwise at
        // child 0.
        if (z) {
            int[] shuffledIndices = this.shuffleOrder.shuffledIndices;
            if (shuffledIndices.length > 0) {
                firstIndex = shuffledIndices[0];
            } else {
                firstIndex = -1;
            }
        }
        // Empty children are skipped until one with windows is found or the order runs out.
        while (getTimelineOfChild(firstIndex).isEmpty()) {
            firstIndex = getNextChildIndex(firstIndex, z);
            if (firstIndex == -1) {
                return -1;
            }
        }
        return getFirstWindowIndexOfChild(firstIndex) + getTimelineOfChild(firstIndex).getFirstWindowIndex(z);
    }

    @Override
    public final int getIndexOfPeriod(Object obj) {
        // Only Pair uids, as built by getUidOfPeriod and getPeriod, can match; anything else gives
        // -1.
        if (!(obj instanceof Pair)) {
            return -1;
        }
        Pair pair = (Pair) obj;
        Object obj2 = pair.first;
        obj = pair.second;
        int byteRef = getChildIndexByUid(obj2);
        if (byteRef == -1) {
            return -1;
        }
        int indexOfPeriod = getTimelineOfChild(byteRef).getIndexOfPeriod(obj);
        if (indexOfPeriod == -1) {
            return -1;
        }
        // Example: a child whose periods start at global index 4 and which reports local index 2
        // gives 6.
        return indexOfPeriod + getFirstPeriodIndexOfChild(byteRef);
    }

    @Override
    public final int getLastWindowIndex(boolean z) {
        int i = this.childCount;
        if (i == 0) {
            return -1;
        }
        int lastIndex;
        if (z) {
            int[] shuffledIndices = this.shuffleOrder.shuffledIndices;
            if (shuffledIndices.length > 0) {
                lastIndex = shuffledIndices[shuffledIndices.length - 1];
            } else {
                lastIndex = -1;
            }
        } else {
            lastIndex = i - 1;
        }
        do {
            if (!getTimelineOfChild(lastIndex).isEmpty()) {
                return getFirstWindowIndexOfChild(lastIndex) + getTimelineOfChild(lastIndex).getLastWindowIndex(z);
            }
            if (z) {
                lastIndex = this.shuffleOrder.getPreviousIndex(lastIndex);
            } else if (lastIndex > 0) {
                lastIndex--;
            } else {
                lastIndex = -1;
            }
        } while (lastIndex != -1);
        return -1;
    }

    @Override
    public final int getNextWindowIndex(int i, int i2, boolean z) {
        int childIndexForWindow = getChildIndexForWindow(i);
        int firstWindowIndexOfChild = getFirstWindowIndexOfChild(childIndexForWindow);
        // The window is first resolved inside its own child, using i minus the child's window
        // offset as the local index.
        int nextWindowIndex = getTimelineOfChild(childIndexForWindow).getNextWindowIndex(i - firstWindowIndexOfChild, i2 == 2 ? ConcatenatedTimeline.ZERO : i2, z);
        if (nextWindowIndex != -1) {
            return nextWindowIndex + firstWindowIndexOfChild;
        }
        // When the child has no next window, the first window of the next non-empty child is
        // returned; with offsets [0, 3, 3], window 2 ends child 0, child 1 is empty, and the
        // answer is 3 plus child 2's first window.
        firstWindowIndexOfChild = getNextChildIndex(childIndexForWindow, z);
        while (firstWindowIndexOfChild != -1) {
            if (!getTimelineOfChild(firstWindowIndexOfChild).isEmpty()) {
                return getFirstWindowIndexOfChild(firstWindowIndexOfChild) + getTimelineOfChild(firstWindowIndexOfChild).getFirstWindowIndex(z);
            }
            firstWindowIndexOfChild = getNextChildIndex(firstWindowIndexOfChild, z);
        }
        // Only mode 2 wraps to the first window of the whole timeline; every other mode reports -1
        // at the end.
        return i2 == 2 ? getFirstWindowIndex(z) : -1;
    }

    @Override
    public final TimelinePeriod getPeriod(int i, TimelinePeriod timelinePeriod, boolean z) {
        int childIndexForPeriod = getChildIndexForPeriod(i);
        int firstWindowIndexOfChild = getFirstWindowIndexOfChild(childIndexForPeriod);
        int firstPeriodIndexOfChild = getFirstPeriodIndexOfChild(childIndexForPeriod);
        getTimelineOfChild(childIndexForPeriod).getPeriod(i - firstPeriodIndexOfChild, timelinePeriod, z);
        timelinePeriod.windowIndex += firstWindowIndexOfChild;
        if (z) {
            Object uidOfChild = getUidOfChild(childIndexForPeriod);
            Object obj = timelinePeriod.uid;
            // Throws NullPointerException if the child left the period uid null, before it would
            // be wrapped.
            obj.getClass();
            timelinePeriod.uid = Pair.create(uidOfChild, obj);
        }
        return timelinePeriod;
    }

    @Override
    public final TimelinePeriod getPeriodByUid(Object obj, TimelinePeriod timelinePeriod) {
        // Expects a Pair whose first element is a known child uid; a non-Pair fails the cast, and
        // an unknown uid gives child index -1, which fails the array lookup.
        Pair pair = (Pair) obj;
        Object obj2 = pair.first;
        Object childUid = pair.second;
        int childIndexByUid = getChildIndexByUid(obj2);
        int firstWindowIndexOfChild = getFirstWindowIndexOfChild(childIndexByUid);
        getTimelineOfChild(childIndexByUid).getPeriodByUid(childUid, timelinePeriod);
        timelinePeriod.windowIndex += firstWindowIndexOfChild;
        timelinePeriod.uid = obj;
        return timelinePeriod;
    }

    @Override
    public final int getPeriodCount() {
        return this.periodCount;
    }

    @Override
    public final int getPreviousWindowIndex(int i, int i2, boolean z) {
        int previousIndex;
        int childIndexForWindow = getChildIndexForWindow(i);
        int firstWindowIndexOfChild = getFirstWindowIndexOfChild(childIndexForWindow);
        // Same scheme as getNextWindowIndex, but moving backwards and landing on the last window
        // of the previous non-empty child.
        int previousWindowIndex = getTimelineOfChild(childIndexForWindow).getPreviousWindowIndex(i - firstWindowIndexOfChild, i2 == 2 ? ConcatenatedTimeline.ZERO : i2, z);
        if (previousWindowIndex != -1) {
            return previousWindowIndex + firstWindowIndexOfChild;
        }
        if (z) {
            previousIndex = this.shuffleOrder.getPreviousIndex(childIndexForWindow);
        } else if (childIndexForWindow > 0) {
            previousIndex = childIndexForWindow - 1;
        } else {
            previousIndex = -1;
        }
        while (previousIndex != -1) {
            if (!getTimelineOfChild(previousIndex).isEmpty()) {
                return getFirstWindowIndexOfChild(previousIndex) + getTimelineOfChild(previousIndex).getLastWindowIndex(z);
            }
            if (z) {
                previousIndex = this.shuffleOrder.getPreviousIndex(previousIndex);
            } else if (previousIndex > 0) {
                previousIndex--;
            } else {
                previousIndex = -1;
            }
        }
        return i2 == 2 ? getLastWindowIndex(z) : -1;
    }

    @Override
    public final Object getUidOfPeriod(int i) {
        int childIndexForPeriod = getChildIndexForPeriod(i);
        // The Pair of child uid and child period uid is the form getIndexOfPeriod accepts.
        return Pair.create(getUidOfChild(childIndexForPeriod), getTimelineOfChild(childIndexForPeriod).getUidOfPeriod(i - getFirstPeriodIndexOfChild(childIndexForPeriod)));
    }

    @Override
    public final TimelineWindow getWindow(int i, TimelineWindow timelineWindow, long j) {
        int childIndexForWindow = getChildIndexForWindow(i);
        int firstWindowIndexOfChild = getFirstWindowIndexOfChild(childIndexForWindow);
        int firstPeriodIndexOfChild = getFirstPeriodIndexOfChild(childIndexForWindow);
        getTimelineOfChild(childIndexForWindow).getWindow(i - firstWindowIndexOfChild, timelineWindow, j);
        Object uidOfChild = getUidOfChild(childIndexForWindow);
        Object placeholderUid = TimelineWindow.PLACEHOLDER_UID;
        Object obj = timelineWindow.uid;
        // The placeholder uid is compared by identity and left unwrapped, so the result is still
        // identical to TimelineWindow.PLACEHOLDER_UID; any other uid becomes a Pair with the
        // child's uid.
        if (placeholderUid != obj) {
            uidOfChild = Pair.create(uidOfChild, obj);
        }
        timelineWindow.uid = uidOfChild;
        timelineWindow.firstPeriodIndex += firstPeriodIndexOfChild;
        timelineWindow.lastPeriodIndex += firstPeriodIndexOfChild;
        return timelineWindow;
    }

    @Override
    public final int getWindowCount() {
        return this.windowCount;
    }

    public final int getChildIndexByUid(Object obj) {
        // Unknown uids give -1, which getIndexOfPeriod checks before indexing.
        Integer childIndex = (Integer) this.childIndexByUid.get(obj);
        return childIndex == null ? -1 : childIndex.intValue();
    }

    public final int getChildIndexForPeriod(int i) {
        // The other methods rely on this returning the child whose period range contains i; the
        // prefix array is searched with the key i + 1.
        return ArrayUtils.findIndex(this.firstPeriodIndices, i + 1, false, false);
    }

    public final int getChildIndexForWindow(int i) {
        // Same lookup over the window offsets; getWindow and the navigation methods use the result
        // as the child that holds window i.
        return ArrayUtils.findIndex(this.firstWindowIndices, i + 1, false, false);
    }

    public final Object getUidOfChild(int i) {
        return this.uids[i];
    }

    public final int getFirstPeriodIndexOfChild(int i) {
        return this.firstPeriodIndices[i];
    }

    public final int getFirstWindowIndexOfChild(int i) {
        return this.firstWindowIndices[i];
    }

    public final int getNextChildIndex(int i, boolean z) {
        if (z) {
            ShuffleOrder shuffleOrder = this.shuffleOrder;
            // inverseIndices gives a child's position in the shuffled order: with shuffledIndices
            // [2, 0, 1] it is [1, 2, 0], so after child 0 comes position 2, which is child 1, and
            // after child 1 comes -1.
            int nextPosition = shuffleOrder.inverseIndices[i] + 1;
            int[] iArr = shuffleOrder.shuffledIndices;
            if (nextPosition < iArr.length) {
                return iArr[nextPosition];
            }
            return -1;
        } else if (i < this.childCount - 1) {
            return i + 1;
        } else {
            return -1;
        }
    }

    public final EventResult getTimelineOfChild(int i) {
        return this.timelines[i];
    }
}
