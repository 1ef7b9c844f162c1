package unnamed;

/** The outcome of an API call: a status code and the value it produced. */
public final class ApiResult {

    public final int status;
    public final Object value;

    public ApiResult(int status, Object value) {
        this.status = status;
        this.value = value;
    }
}
