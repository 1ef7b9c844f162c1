/*
 * Holds a ThreadInfo and a MediaSourceController in final fields that the constructor sets once.
 */
package unnamed;

public final class SessionPair {
    public final ThreadInfo first;
    public final MediaSourceController second;

    public SessionPair(ThreadInfo threadInfo, MediaSourceController mediaSourceController) {
        this.first = threadInfo;
        this.second = mediaSourceController;
    }
}
