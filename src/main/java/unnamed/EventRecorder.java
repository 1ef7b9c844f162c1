/*
 * Takes named events by string: start, end, no-op and paired events, plus first and last
 * notifications.
 */
package unnamed;

public interface EventRecorder {

    void recordPairEvent(String first, String second);

    void recordStartEvent(String name);

    void recordNoopEvent(String name);

    void recordEndEvent(String name);

    void onFirstEvent();

    void onLastEvent();
}
