/*
 * Starts a client request at most once per instance. The first ensureLoaded call creates a
 * ResultSink, stores it as adsTask and registers two callbacks on the client that wrap it. Later
 * calls find adsTask set and return without doing anything.
 */
package unnamed;

public final class LazyAdsLoader {
	public ExecutableFuture adsTask;
	public final ClientSupplier client;

	public LazyAdsLoader(ClientSupplier client) {
		this.client = client;
	}

	public final void ensureLoaded() {
	    if(adsTask == null) {
	        ResultSink sink = new ResultSink();
	        adsTask = sink;
	        client.getClient().addCallbacks(new MultiListener(sink, (byte)0x1d), new MultiTypeDelegate(sink, (byte)0x1d));
        }
    }
}
