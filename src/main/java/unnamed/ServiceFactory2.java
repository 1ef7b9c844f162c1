/*
 * Provider whose kind byte picks what get returns. Kinds 0, 2 and 3 return new objects, and kinds
 * 1, 4, 6 and 7 return shared instances, with 4 and 7 both returning the same default executor.
 * Kind 5 builds a new single-thread executor on every call. Any other kind returns a
 * ProviderAction.
 */
package unnamed;

import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;
import java.util.concurrent.LinkedBlockingQueue;
import java.util.concurrent.ScheduledExecutorService;
import java.util.concurrent.ThreadFactory;
import java.util.concurrent.ThreadPoolExecutor;
import java.util.concurrent.TimeUnit;

import javax.inject.Provider;

public final class ServiceFactory2 implements Provider {
	public final byte kind;

	public ServiceFactory2(byte kind) {
		this.kind = kind;
	}

	@Override
	public final Object get() {
		switch (kind) {
			case 0:
				return new DefaultClient();
			case 1:
				return Callback2.INSTANCE;
			case 2:
				{
					LazyClientHolder holder = new LazyClientHolder();
					holder.delegate = null;
					return holder;
				}
			case 3:
				
					return new ClientRegistry();
				
			case 4:
				ClientFactory wVar = ExecutorPools.defaultExecutor;
				WireReader.checkNotNullReturn(wVar);
				return wVar;
			case 5:
                ThreadFactory defaultThreadFactory = Executors.defaultThreadFactory();
                LinkedBlockingQueue linkedBlockingQueue = new LinkedBlockingQueue();
                // One core and one maximum thread over an unbounded queue, so tasks run one at a
                // time in submission order; allowCoreThreadTimeOut lets that thread end after 60
                // idle seconds.
                ThreadPoolExecutor threadPoolExecutor = new ThreadPoolExecutor(1, 1, 60, TimeUnit.SECONDS, linkedBlockingQueue, defaultThreadFactory);
				threadPoolExecutor.allowCoreThreadTimeOut(true);
				// Wrapped so that callers cannot reconfigure the pool by casting it back.
				ExecutorService unconfigurableExecutorService = Executors.unconfigurableExecutorService(threadPoolExecutor);
				// The executor is adapted to the return type: returned as is if it is already a
				// ClientFactory, wrapped as scheduled if it supports scheduling, and otherwise
				// wrapped in a plain ClientFactory.
				if (unconfigurableExecutorService instanceof ClientFactory) {
					return (ClientFactory) unconfigurableExecutorService;
				}
				if (unconfigurableExecutorService instanceof ScheduledExecutorService) {
					return new ScheduledClientFactory((ScheduledExecutorService) unconfigurableExecutorService);
				}
				return new ClientFactory(unconfigurableExecutorService);
			case 6:
				ScheduledClientFactory scheduled = ExecutorPools.scheduledExecutor;
				WireReader.checkNotNullReturn(scheduled);
				return scheduled;
			case 7:
				ClientFactory wVar2 = ExecutorPools.defaultExecutor;
				WireReader.checkNotNullReturn(wVar2);
				return wVar2;
			default:
				return new ProviderAction((byte) 2);
		}
	}

}
