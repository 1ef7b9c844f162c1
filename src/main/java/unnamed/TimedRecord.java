package unnamed;

/**
 * Subclass of ds3 that adds only a timestamp field. The timestamp stays 0 until it is set.
 */
public class TimedRecord extends ds3 {
    public long timestamp;

    public TimedRecord() {
        super(1, 0);
    }
}
