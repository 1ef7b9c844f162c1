/*
 * ResultBase that keeps the response, request, headers and status code it was built with in final
 * fields. Its getters return the stored references, and getResponse returns the KeyParams as a
 * KeyDataBase.
 */
package unnamed;

public final class ResultWrapper extends ResultBase {
    public final KeyParams response;
    public final ListenerAdapter2 request;
    public final ByteArrayHolder2 headers;
    public final Integer statusCode;

    public ResultWrapper(KeyParams response, ListenerAdapter2 request, ByteArrayHolder2 headers, Integer statusCode) {
        this.response = response;
        this.request = request;
        this.headers = headers;
        this.statusCode = statusCode;
    }

    @Override
    public final ByteArrayHolder2 getHeaders() {
        return this.headers;
    }

    @Override
    public final KeyDataBase getResponse() {
        return this.response;
    }

    @Override
    public final Integer getStatusCode() {
        return this.statusCode;
    }
}
