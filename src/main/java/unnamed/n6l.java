package unnamed;

/**
 * A stream of media samples: reads the next sample into a buffer, skips to a position, reports
 * errors and tells whether a sample is ready.
 */
public interface n6l {
    /** Reads format or sample data; returns -4 when a sample buffer was read. */
    int b(jhh formatHolder, bhj buffer, int flags);

    /** Skips to the given position; returns the number of skipped samples. */
    int a(long positionUs);

    /** Throws the stream's pending error, if any. */
    void zzd();

    /** Whether data is ready to be read. */
    boolean zze();
}
