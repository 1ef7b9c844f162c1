package unnamed;

/**
 * One subject segmenter error record, as SegmenterErrorEncoder writes it: the error code, how long
 * the failed call ran in milliseconds, and the segmenter options it ran with.
 */
public final class SegmenterErrorInfo {
    public final Object errorCode;
    public final Long durationMs;
    public final Object subjectSegmenterOptions;

    public SegmenterErrorInfo(Object errorCode, Long durationMs, Object subjectSegmenterOptions) {
        this.errorCode = errorCode;
        this.durationMs = durationMs;
        this.subjectSegmenterOptions = subjectSegmenterOptions;
    }
}
