/*
 * Turns an indexed list of start times and cue lists into CuesWithTiming items, each lasting until
 * the next start time. emitRange starts at the stopwatch's elapsed time and splits the segment
 * that contains it. When the stopwatch is running, it then wraps around to emit the earlier
 * segments and finally the first part of the split one.
 */
package unnamed;

import androidx.media3.common.C;
import androidx.media3.extractor.text.CuesWithTiming;

import java.util.List;

public abstract class SegmentEmitter {

    public static void emitSegment(IndexedSource source, int index, ValueConsumer3 collector) {
        long segmentId = source.getIdAt(index);
        List tasks = source.getChildren(segmentId);

        if (!tasks.isEmpty()) {
            // The last entry has no successor to end it, so a non-empty cue list there is a
            // failure.
            if (index == source.size() - 1) {
                StateChecks.fail();
                return;
            }
            long duration = source.getIdAt(index + 1) - source.getIdAt(index);
            // Equal or decreasing start times produce no cue.
            if (duration > 0L) {
                collector.accept(new CuesWithTiming(tasks, segmentId, duration));
            }
        }
    }

    public static void emitRange(IndexedSource source, Stopwatch progress, ValueConsumer3 collector) {
        long baseTime = progress.elapsedNanos;
        int startIndex;

        if (baseTime == C.TIME_UNSET) {
            startIndex = 0;
        } else {
            startIndex = source.indexOf(baseTime);

            if (startIndex == -1) {
                startIndex = source.size();
            }

            // If the entry just before startIndex starts exactly at baseTime, it becomes the
            // start, so that segment is emitted whole.
            if (startIndex > 0 && source.getIdAt(startIndex - 1) == baseTime) {
                --startIndex;
            }
        }

        boolean isPartial = false;
        if (baseTime != C.TIME_UNSET && startIndex < source.size()) {
            List tasks = source.getChildren(baseTime);
            long segmentEnd = source.getIdAt(startIndex);

            if (!tasks.isEmpty()) {
                long currentProgress = progress.elapsedNanos;
                // Example: start times 0, 10, 20, 30, baseTime 15 and startIndex 2. The cue list
                // for 15 is emitted from 15 lasting 5, then segments 2 onward; if running, segment
                // 0 follows, then that list again from 10 lasting 5.
                if (currentProgress < segmentEnd) {
                    isPartial = true;
                    collector.accept(new CuesWithTiming(tasks, currentProgress, segmentEnd - currentProgress));
                }
            }
        }

        for (int i = startIndex; i < source.size(); ++i) {
            emitSegment(source, i, collector);
        }

        if (progress.running) {
            int limit = startIndex;
            // A split segment is left out of the wrap-around loop, since its two parts are emitted
            // separately.
            if (isPartial) {
                --limit;
            }

            for (int i = 0; i < limit; ++i) {
                emitSegment(source, i, collector);
            }

            if (isPartial) {
                List tasks = source.getChildren(baseTime);
                long segmentStart = source.getIdAt(limit);
                long segmentDuration = baseTime - source.getIdAt(limit);

                collector.accept(new CuesWithTiming(tasks, segmentStart, segmentDuration));
            }
        }
    }
}
