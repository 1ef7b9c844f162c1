package unnamed;

/**
 * A load failure: the error's code, message, domain and cause, plus the response info of the failed
 * load (null when the service sent none).
 */
public class Event2 extends ApiError {
    public final ResponseInfoFormatter responseInfo;

    public Event2(int code, String message, String domain, ApiError cause, ResponseInfoFormatter responseInfo) {
        super(code, message, domain, cause);
        this.responseInfo = responseInfo;
    }
}
