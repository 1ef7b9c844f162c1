/*
 * Helpers that throw IllegalStateException, plus typed access to the platform TopicsManager.
 */
package unnamed;

import android.adservices.topics.TopicsManager;

/** State checks that throw IllegalStateException, and the topics service's class. */
public class StateChecks {

    public static void check(boolean condition, String message) {
        if (!condition) {
            throw new IllegalStateException(message);
        }
    }

    /**
     * Same as check, with the message given first.
     */
    public static void checkState(String message, boolean condition) {
        check(condition, message);
    }

    /**
     * fail, illegalState and unexpectedState all throw without a message.
     */
    public static void fail() {
        throw new IllegalStateException();
    }

    public static void illegalState() {
        throw new IllegalStateException();
    }

    public static void unexpectedState() {
        throw new IllegalStateException();
    }

    public static Class<TopicsManager> topicsManagerClass() {
        return TopicsManager.class;
    }

    /**
     * A service object that is not a TopicsManager throws ClassCastException.
     */
    public static TopicsManager asTopicsManager(Object service) {
        return (TopicsManager) service;
    }
}
