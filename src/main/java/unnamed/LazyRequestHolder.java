/*
 * Starts a request from a RequestService the first time it is asked and keeps the pending result
 * holder in request, with success and error callbacks both attached to that holder.
 */
package unnamed;

public final class LazyRequestHolder {
    public ResultFuture request;
    public final RequestService client;

    public LazyRequestHolder(RequestService client) {
        super();
        this.client = client;
    }

    // Starts the request only on the first call.
    public final void loadOnce() {
        // A null request means nothing has started yet; later calls see the holder and return, so
        // the client is contacted only once.
        if (request == null) {
            ResultHolder holder = new ResultHolder();
            this.request = holder;
            client.request().addCallbacks(new SuccessCallback(holder, (byte) 0), new ErrorCallback(holder));
        }
    }
}
