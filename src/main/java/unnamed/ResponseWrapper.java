/*
 * Read-only result that returns the request as the headers, and also returns the status code and
 * the body holder passed to the constructor. The field named status holds the body argument, and
 * getPayload returns it.
 */
package unnamed;

public final class ResponseWrapper extends BaseResult2 {
    public final MediaSpec request;

    public final ListenerAdapter2 client;

    public final ByteArrayHolder2 status;

    public final Integer code;

    public ResponseWrapper(
            MediaSpec request, ListenerAdapter2 httpCallbackAdapter,
            ByteArrayHolder2 body, Integer code) {
        this.request = request;
        client = httpCallbackAdapter;
        status = body;
        this.code = code;
    }

    @Override
    public KeyDataBase getHeaders() {
        return request;
    }

    @Override
    public Integer getStatusCode() {
        return code;
    }

    @Override
    public ByteArrayHolder2 getPayload() {
        return status;
    }
}
