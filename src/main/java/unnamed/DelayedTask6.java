/*
 * Runs one of two jobs chosen by the kind byte: kind 0 passes the tag and cache entry to the
 * owner's onResult. Any other kind builds a query task from the cached entry's value and the
 * owner's data source, client factory and source holder; when there is no cache entry it hands a
 * MultiTaskCallable to the client factory instead.
 */
package unnamed;

import java.util.concurrent.RejectedExecutionException;

public final class DelayedTask6 implements Runnable {

	public final byte kind;
	public final ResultListener owner;
	public final String tag;
	public final CacheStore callback;

	public DelayedTask6 (ResultListener owner, String tag, CacheStore callback, byte kind) {
		this.kind = kind;
		this.owner = owner;
		this.tag = tag;
		this.callback = callback;
	}

	@Override
	public final void run () {
		byte kind_ = kind;
		CacheStore callback_ = callback;
		String tag_ = tag;
		ResultListener owner_ = owner;

		switch (kind_) {
			case 0:
				owner_.onResult(tag_, callback_, null);
				break;
			default:
				ClientFactory factory = owner_.clientFactory;
				if (callback_ != null) {
					DataSource dataSource_ = owner_.dataSource;
					SourceHolder3 sourceHolder_ = owner_.sourceHolder;
					QueryTask task = new QueryTask(
						(PingStrategy) callback_.value,
						dataSource_,
						factory,
						sourceHolder_
					);
					try {
						// A rejected or null-failing schedule is reported as a permanent failure
						// instead of escaping from run.
						task.schedule(1, tag_, 0L);
					} catch (RejectedExecutionException | NullPointerException ex) {
						FutureUtils.reportFailure(ErrorKind.PERMANENT_FAILURE);
					}
				} else {
					// Without a cached entry the owner and tag are handed to a new callable that
					// runs on the client factory.
					factory.execute(new MultiTaskCallable(owner_, tag_, false, (byte) 16));
				}
		}
	}

}
