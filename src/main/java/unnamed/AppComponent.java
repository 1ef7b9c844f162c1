/*
 * Builds an object graph once, in the constructor, from a context, configuration sources and
 * executors. Each raw input is wrapped with TaggedDelegate.of, and factories that take those
 * wrappers are wrapped with LazyValues.cached. Later factories therefore receive earlier providers
 * rather than built objects. The last step assembles a RootFactory over most providers as
 * rootProvider. There are no methods beyond the constructor, and all state sits in final fields.
 */
package unnamed;

import android.content.Context;

import java.util.concurrent.Executor;
import java.util.concurrent.ScheduledExecutorService;

public final class AppComponent implements ServiceComponent {
    public final Context context;
    public final ConfigStore configStore;
    public final TaggedDelegate contextProvider;
    public final TaggedDelegate configProvider;
    public final ConfigSource2 networkConfig;
    public final TaggedDelegate networkConfigProvider;
    public final TaggedDelegate schedulerProvider;
    public final ScheduledExecutorService delayedScheduler;
    public final ResourceHolder cache;
    public final ScheduledExecutorService backgroundScheduler;
    public final Executor executor;
    public final LazyValue clientProvider;
    public final ServiceFactory syncProvider;
    public final LazyValue dispatcherProvider;
    public final LazyValue eventProvider;
    public final LazyValue mediaProvider;
    public final LazyValue repositoryProvider;
    public final LazyValue rootProvider;
    public final LazyValue sessionProvider;
    public final LazyValue storeProvider;
    public final TaggedDelegate backgroundProvider;
    public final TaggedDelegate delayedSchedulerProvider;
    public final TaskQueueHolder uploadProvider;
    public final TaggedDelegate executorProvider;

    /**
     * The scheduler argument is kept only inside schedulerProvider, unlike the other executors,
     * which are also stored directly.
     */
    public AppComponent(Context context, ConfigStore store, ConfigSource2 networkConfig, ScheduledExecutorService scheduler, ScheduledExecutorService delayedScheduler, ScheduledExecutorService backgroundScheduler, Executor executor) {
        this.context = context;
        this.configStore = store;
        this.networkConfig = networkConfig;
        this.delayedScheduler = delayedScheduler;
        this.backgroundScheduler = backgroundScheduler;
        this.executor = executor;
        this.contextProvider = TaggedDelegate.of(context);
        this.configProvider = TaggedDelegate.of(store);
        this.networkConfigProvider = TaggedDelegate.of(networkConfig);
        this.schedulerProvider = TaggedDelegate.of(scheduler);
        // Statement order is required: each constructor reads fields assigned above it, and a
        // field read before its assignment would still be null.
        this.clientProvider = LazyValues.cached(new ClientFactory(this.contextProvider, this.schedulerProvider, false, (byte) 20));
        this.executorProvider = TaggedDelegate.of(executor);
        this.dispatcherProvider = LazyValues.cached(new RequestRunner(this.executorProvider));
        this.backgroundProvider = TaggedDelegate.of(backgroundScheduler);
        // repositoryProvider depends on clientProvider and dispatcherProvider, so both must
        // already be set here.
        this.repositoryProvider = LazyValues.cached(new ComponentHolder(this.contextProvider, this.configProvider, this.networkConfigProvider, this.clientProvider, this.dispatcherProvider, this.backgroundProvider, (byte) 15));
        // cache and the settings factory below are created directly, not through
        // LazyValues.cached.
        this.cache = new ResourceHolder(this.contextProvider, this.configProvider, false);
        this.delayedSchedulerProvider = TaggedDelegate.of(delayedScheduler);
        // One settingsFactory instance is shared by syncProvider and uploadProvider.
        SettingsFactory settingsFactory = new SettingsFactory(this.configProvider, this.networkConfigProvider, this.cache, this.delayedSchedulerProvider, (byte) 4);
        this.syncProvider = new ServiceFactory(this.contextProvider, settingsFactory, this.schedulerProvider, this.backgroundProvider, (byte) 14);
        // uploadProvider takes syncProvider, so it must come after it.
        this.uploadProvider = new TaskQueueHolder(this.contextProvider, settingsFactory, this.syncProvider, this.backgroundProvider, (byte) 10);
        this.storeProvider = LazyValues.cached(new PrefsKeyHolder(this.dispatcherProvider, this.backgroundProvider, (byte) 4));
        this.mediaProvider = LazyValues.cached(new ServiceFactory(this.contextProvider, this.dispatcherProvider, this.backgroundProvider, this.executorProvider, (byte) 5));
        // sessionProvider needs storeProvider and mediaProvider, which is why those two are built
        // just before it.
        this.sessionProvider = LazyValues.cached(new ComponentHolder(this.contextProvider, this.storeProvider, this.mediaProvider, this.dispatcherProvider, this.delayedSchedulerProvider, this.backgroundProvider, (byte) 1));
        this.eventProvider = LazyValues.cached(new EventFactory(this.dispatcherProvider, this.delayedSchedulerProvider, this.backgroundProvider, (byte) 3));
        // attachmentProvider is held only by rootFactory, not as a field.
        LazyValue attachmentProvider = LazyValues.cached(new AttachmentFactory(this.contextProvider, this.dispatcherProvider, this.schedulerProvider, (byte) 25));
        LazyValue eventProvider = this.eventProvider;
        LazyValue mediaProvider = this.mediaProvider;
        // rootFactory is configured through field assignments after construction. Every field must
        // be set before it is wrapped, since the cached wrapper receives this same object.
        RootFactory rootFactory = new RootFactory(0);
        rootFactory.contextProvider = this.contextProvider;
        rootFactory.repositoryProvider = this.repositoryProvider;
        rootFactory.uploadProvider = this.uploadProvider;
        rootFactory.sessionProvider = this.sessionProvider;
        rootFactory.eventProvider = eventProvider;
        rootFactory.clientProvider = this.clientProvider;
        rootFactory.dispatcherProvider = this.dispatcherProvider;
        rootFactory.syncProvider = this.syncProvider;
        rootFactory.attachmentProvider = attachmentProvider;
        rootFactory.mediaProvider = mediaProvider;
        rootFactory.backgroundProvider = this.backgroundProvider;
        rootFactory.executorProvider = this.executorProvider;
        this.rootProvider = LazyValues.cached(rootFactory);
    }
}
