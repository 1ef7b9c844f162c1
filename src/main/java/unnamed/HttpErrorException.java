/*
 * Reports an HTTP status code and its response headers as an EndOfDataException with code 2004 and
 * the message "Response code: " followed by the status.
 */
package unnamed;

import java.util.Map;

public final class HttpErrorException extends EndOfDataException {
    public final int statusCode;
    public final Map headers;

    public HttpErrorException(int statusCode, RequestSpec upstream, Map headers) {
        super(2004, upstream, TextJoin.withPrefix(statusCode, "Response code: "));
        this.statusCode = statusCode;
        this.headers = headers;
    }
}
