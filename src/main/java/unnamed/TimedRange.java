/*
 * Holds a message together with the start and end time values it spans, all fixed at construction.
 */
package unnamed;

import org.telegram.messenger.MessageObject;

public final class TimedRange {
    public final long startTime;
    public final long endTime;
    public final MessageObject value;

    public TimedRange(long startTimeIn, long endTimeIn, MessageObject value1) {
        startTime = startTimeIn;
        endTime = endTimeIn;
        value = value1;
    }
}
