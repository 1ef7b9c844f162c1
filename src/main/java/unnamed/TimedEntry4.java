/*
 * Pairs a ContentSource with the wall-clock time, in milliseconds, at which the entry was created.
 */
package unnamed;

public final class TimedEntry4 {

    public TimedEntry4(ContentSource sourcea) {
        createdAt = System.currentTimeMillis();
        source = sourcea;
    }

    public final long createdAt;
    public final ContentSource source;


}
