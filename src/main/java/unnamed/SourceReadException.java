package unnamed;

/** A data source failure with its reason code (2001 connection failed, 2002 timed out, 2006 no permission, 2008 past the end). */
public final class SourceReadException extends BaseCodedException {
    public SourceReadException(int reason, Exception cause) {
        super(reason, cause);
    }
}
