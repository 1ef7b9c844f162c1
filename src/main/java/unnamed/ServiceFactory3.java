/*
 * Provider that builds one of many objects from a single upstream Provider, with the kind byte
 * choosing both the type cast from upstream and what is built around it. Each get call fetches the
 * upstream value again, and nothing is cached in this class. Most kinds wrap the upstream value in
 * an ExecutorTask2 bound to one of the ExecutorPools dispatchers; others return adapters, context
 * wrappers, a set or a SingletonWrapper. If the upstream value does not have the type a kind casts
 * to, get throws ClassCastException.
 */
package unnamed;

import android.content.Context;

import java.util.Collections;
import java.util.Set;

import javax.inject.Provider;

import org.telegram.messenger.NotificationCenter;

public final class ServiceFactory3 implements Provider {
    /**
     * Chooses the branch in get: values 0 to 28 have their own case and any other value falls to
     * the default.
     */
    public final byte kind;
    public final Provider provider;

    public ServiceFactory3(Provider provider, byte kind) {
        this.kind = kind;
        this.provider = provider;
    }

    public ServiceFactory3(MultiRoleHolder holder, Provider provider, byte kind) {
        this.kind = kind;
        this.provider = provider;
    }

    /**
     * Used by kind 0: returns the Buildable the upstream SessionProvider exposes rather than
     * building a new one.
     */
    public final Buildable resolve() {
        final SessionProvider provider = (SessionProvider) this.provider.get();
        return provider.getBuildable();
    }

    @Override
    public final Object get() {
        switch (kind) {
            case 0: {
                return resolve();
            }
            case 1: {
                StorageProvider provider = (StorageProvider) this.provider.get();
                return new ContextFactory(provider);
            }
            case 2: {
                final EventCounterBundle provider = (EventCounterBundle) this.provider.get();
                final ClientFactory dispatchers = ExecutorPools.defaultDispatcher;
                WireReader.checkNotNullReturn(dispatchers);
                final FlagValue flag = ConfigKeys.eventCounterTaskEnabled;
                final Set set;
                // Kind 2 returns a one-task set when the eventCounterTaskEnabled config flag is on
                // and the empty immutable set otherwise, so while the flag is off the caller
                // receives no task.
                if ((Boolean) AppConfig2.INSTANCE.store.get(flag)) {
                    final ExecutorTask2 task = new ExecutorTask2(provider, dispatchers);
                    set = Collections.singleton(task);
                } else {
                    set = Collections.EMPTY_SET;
                }
                WireReader.checkNotNullReturn(set);
                return set;
            }
            case 3: {
                final ReportSink provider = (ReportSink) this.provider.get();
                return new ReportAdapter(provider);
            }
            case 4: {
                final ReportSink provider = (ReportSink) this.provider.get();
                return new ReportFormatter(provider);
            }
            case 5: {
                // Kind 5 pairs the engine initializer with the default dispatcher in an
                // ObjectPool2.
                final JsEngineInitializer provider = (JsEngineInitializer) this.provider.get();
                final ClientFactory dispatchers = ExecutorPools.defaultDispatcher;
                WireReader.checkNotNullReturn(dispatchers);
                return new ObjectPool2(provider, dispatchers);
            }
            case 6: {
                final String provider = (String) this.provider.get();
                return new ScriptHolder(provider);
            }
            case 7: {
                final ContextHolder provider = (ContextHolder) this.provider.get();
                // Kinds 7 and 11 both build ContextWrapper2 from a ContextHolder and differ only
                // in the byte passed, 0 or 1; kind 8 builds ContextWrapper3 instead.
                return new ContextWrapper2(provider, (byte) 0);
            }
            case 8: {
                final ContextHolder provider = (ContextHolder) this.provider.get();
                return new ContextWrapper3(provider, (byte) 0);
            }
            case 9: {
                final WebViewHolder provider = (WebViewHolder) this.provider.get();
                // Kind 9 passes byte 1 along with the WebViewHolder.
                return new WebViewMessageHandler(provider, (byte) 1);
            }
            case 10: {
                final Context provider = (Context) this.provider.get();
                return new WebViewMessageHandler();
            }
            case 11: {
                final ContextHolder provider = (ContextHolder) this.provider.get();
                return new ContextWrapper2(provider, (byte) 1);
            }
            case 12: {
                final LoaderFactory provider = (LoaderFactory) this.provider.get();
                // Kind 12 passes the loader field of the upstream LoaderFactory, not the factory
                // itself.
                return new LazyAdsLoader(provider.loader);
            }
            case 13: {
                final TrackedCompletionHandler provider = (TrackedCompletionHandler) this.provider.get();
                // Kinds 13 and 16 share this code: a one-element set holding a task on the
                // unconfined dispatcher.
                final ExecutorTask2 task = new ExecutorTask2(provider, ExecutorPools.unconfinedDispatcher);
                final Set set = Collections.singleton(task);
                WireReader.checkNotNullReturn(set);
                return set;
            }
            case 14: {
                final TrackerProvider provider = (TrackerProvider) this.provider.get();
                // Kinds 14 and 15 build the same task on the immediate dispatcher.
                return new ExecutorTask2(provider, ExecutorPools.immediateDispatcher);
            }
            case 15: {
                final TrackerProvider provider = (TrackerProvider) this.provider.get();
                return new ExecutorTask2(provider, ExecutorPools.immediateDispatcher);
            }
            case 16: {
                final TrackedCompletionHandler provider = (TrackedCompletionHandler) this.provider.get();
                final ExecutorTask2 task = new ExecutorTask2(provider, ExecutorPools.unconfinedDispatcher);
                final Set set = Collections.singleton(task);
                WireReader.checkNotNullReturn(set);
                return set;
            }
            case 17: {
                final ForwardingListener provider = (ForwardingListener) this.provider.get();
                final ClientFactory dispatchers = ExecutorPools.defaultDispatcher;
                WireReader.checkNotNullReturn(dispatchers);
                // Kinds 17, 19, 20 and the default case bind their task to the default dispatcher,
                // like kinds 2 and 5.
                return new ExecutorTask2(provider, dispatchers);
            }
            case 18: {
                final NotificationCenter notificationCenter = (NotificationCenter) this.provider.get();
                return new NotificationRelay(notificationCenter);
            }
            case 19: {
                final EventSource provider = (EventSource) this.provider.get();
                final ClientFactory dispatchers = ExecutorPools.defaultDispatcher;
                WireReader.checkNotNullReturn(dispatchers);
                return new ExecutorTask2(provider, dispatchers);
            }
            case 20: {
                final EventSource provider = (EventSource) this.provider.get();
                final ClientFactory dispatchers = ExecutorPools.defaultDispatcher;
                WireReader.checkNotNullReturn(dispatchers);
                return new ExecutorTask2(provider, dispatchers);
            }
            case 21: {
                final TaskProvider provider = (TaskProvider) this.provider.get();
                // Kinds 21 to 26 share identical code, so their results differ only by the
                // upstream Provider each instance was given.
                return new ExecutorTask2(provider, ExecutorPools.unconfinedDispatcher);
            }
            case 22: {
                final TaskProvider provider = (TaskProvider) this.provider.get();
                return new ExecutorTask2(provider, ExecutorPools.unconfinedDispatcher);
            }
            case 23: {
                final TaskProvider provider = (TaskProvider) this.provider.get();
                return new ExecutorTask2(provider, ExecutorPools.unconfinedDispatcher);
            }
            case 24: {
                final TaskProvider provider = (TaskProvider) this.provider.get();
                return new ExecutorTask2(provider, ExecutorPools.unconfinedDispatcher);
            }
            case 25: {
                final TaskProvider provider = (TaskProvider) this.provider.get();
                return new ExecutorTask2(provider, ExecutorPools.unconfinedDispatcher);
            }
            case 26: {
                final TaskProvider provider = (TaskProvider) this.provider.get();
                return new ExecutorTask2(provider, ExecutorPools.unconfinedDispatcher);
            }
            case 27: {
                final StartStopTimer control = (StartStopTimer) this.provider.get();
                // Kinds 27 and 28 wrap the unconfined-dispatcher task in a SingletonWrapper
                // instead of returning it directly.
                final ExecutorTask2 task = new ExecutorTask2(control, ExecutorPools.unconfinedDispatcher);
                final int Api_guard = SystemConstants.apiGuard;
                return new SingletonWrapper(task);
            }
            case 28: {
                final StartStopTimer control = (StartStopTimer) this.provider.get();
                final ExecutorTask2 task = new ExecutorTask2(control, ExecutorPools.unconfinedDispatcher);
                final int Api_guard = SystemConstants.apiGuard;
                return new SingletonWrapper(task);
            }
            default: {
                // Any kind outside 0 to 28 expects the upstream value to be a RequestState2.
                final RequestState2 requestState = (RequestState2) this.provider.get();
                final ClientFactory dispatchers = ExecutorPools.defaultDispatcher;
                WireReader.checkNotNullReturn(dispatchers);
                return new ExecutorTask2(requestState, dispatchers);
            }
        }
    }
}
