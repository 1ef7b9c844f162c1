package unnamed;

/**
 * Receives a time handed on by a TimedCallTask: kind 0 tasks call onPrimaryTime, the others
 * onSecondaryTime.
 */
public interface TimedTarget {
    void onPrimaryTime(long time);

    void onSecondaryTime(long time);
}
