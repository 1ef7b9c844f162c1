package unnamed;

/**
 * Owner of the event counter that CountingViewListener adds one to on every overlay attach and
 * release.
 */
public class CounterHolder {
    public long eventCount;
}
