/*
 * Contract for a clock source: read a value from an input, set a millisecond offset, and expose
 * settings.
 */
package unnamed;

public interface ClockSource {
    long read(ClockReadInput in);

    void setOffsetMillis(long newOffset);

    ClockSettings getSettings();
}
