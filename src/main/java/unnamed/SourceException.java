package unnamed;

/** A local data source failure with its reason code (2000 I/O error, 2005 file not found, 2008 position out of range). */
public final class SourceException extends BaseCodedException {
    public SourceException(int reason, Exception cause) {
        super(reason, cause);
    }
}
