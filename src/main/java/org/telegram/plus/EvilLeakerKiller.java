package org.telegram.plus;

/**
 * The memory-leak watch's limit: the heap use, in bytes, above which the app counts as leaking.
 */
public final class EvilLeakerKiller {
    public static volatile long threshold;

    private EvilLeakerKiller() {
    }

    /** Sets the limit to the heap's maximum divided by divisor and returns it in bytes. */
    public static long setThreshold(float divisor) {
        threshold = (long) (Runtime.getRuntime().maxMemory() / divisor);
        return threshold;
    }
}
