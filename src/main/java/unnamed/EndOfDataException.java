package unnamed;

/** An HTTP data source failure with its reason code and message; HttpErrorException adds the response details. */
public class EndOfDataException extends BaseCodedException {
    public EndOfDataException(int reason, RequestSpec request, String message) {
        super(message, null, reason);
    }
}
