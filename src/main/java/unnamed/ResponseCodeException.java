/*
 * Signals a response code as a data source error; the code is kept in its own field and also
 * joined into the message passed with the cause.
 */
package unnamed;

public final class ResponseCodeException extends DataSourceException {
    public final int code;

    public ResponseCodeException(int i, BaseCodedException baseCodedException) {
        super(StringFormat.join(i, "Response code: "), baseCodedException, 2004, 1);
        this.code = i;
    }
}
