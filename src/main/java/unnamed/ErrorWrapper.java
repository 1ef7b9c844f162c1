/*
 * WrapperBase subclass that only holds the RequestPayload it was built with.
 */
package unnamed;

public final class ErrorWrapper extends WrapperBase {
    public final RequestPayload request;

    public ErrorWrapper(RequestPayload request) {
        this.request = request;
    }
}
