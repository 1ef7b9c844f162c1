/*
 * Builds a new DataSource2 on each fetchValue call and picks its class by mode. Timeouts and the
 * other limits come from the host's config. Mode 0 gives a TimedDataSource, mode 1 a
 * PooledDataSource that the host also tracks in sourceRefs, and other modes an HttpSource over a
 * fresh Storage. The flag decides whether the host is passed to the new source, but the host is
 * always read for its config, so it must be non-null.
 */
package unnamed;

import java.lang.ref.WeakReference;

public final class ResultFactory2 implements ValueSupplier6 {
    public final byte mode;
    public final DataSourceHost source;

    public final String text;
    public final boolean flag;

    public ResultFactory2(DataSourceHost pollsHolder, String text, boolean flag, byte mode) {
        this.mode = mode;
        this.source = pollsHolder;
        this.text = text;
        this.flag = flag;
    }

    @Override
    public final DataSource2 fetchValue() {
        DataSourceHost pollsHolder;

        byte mode = this.mode;
        boolean flag = this.flag;
        DataSourceHost pollsHolder2 = this.source;

        pollsHolder = null;
        switch (mode) {
            case 0:

                // With flag true the host is passed to the source; with flag false null is passed,
                // and the source is built without a host.
                pollsHolder = true != flag ? null : pollsHolder2;

                SourceConfig config = pollsHolder2.config;
                Object timedLock = TimedDataSource.LOCK;

                TimedDataSource resultsTimer = new TimedDataSource(this.text, pollsHolder,
                        config.connectTimeout, config.readTimeout, config.minDelayMs, config.maxDelayMs);
                return resultsTimer;
            case 1:

                pollsHolder = true != flag ? null : pollsHolder2;
                config = pollsHolder2.config;
                Object pooledLock = PooledDataSource.LOCK;
                PooledDataSource pooledSource = new PooledDataSource(this.text, pollsHolder,
                        config.connectTimeout, config.readTimeout, config.bufferSize);
                // The host keeps a weak reference, so it can reach this source without keeping it
                // alive.
                pollsHolder2.sourceRefs.add(new WeakReference(pooledSource));
                return pooledSource;
            default:
                Storage storage = new Storage();

                pollsHolder = true != flag ? null : pollsHolder2;
                config = pollsHolder2.config;
                ListenableSource uploader = new HttpSource(this.text,
                        config.connectTimeout, config.readTimeout, true, storage);

                // The listener is added only when flag was true, because pollsHolder is null
                // otherwise.
                if (pollsHolder != null) {
                    uploader.addListener(pollsHolder);
                }
                return uploader;
        }
    }
}
