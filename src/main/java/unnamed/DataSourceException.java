package unnamed;

/** A data source failure with its reason code and, for HTTP sources, the kind of operation that failed. */
public class DataSourceException extends BaseCodedException {

    public final int type;

    public DataSourceException(int reason) {
        super(reason, null);
        this.type = 0;
    }

    public DataSourceException(String message, Exception cause, int reason, int type) {
        super(message, cause, reason);
        this.type = type;
    }
}
