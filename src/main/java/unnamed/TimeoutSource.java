/*
 * SizedValue wrapper that adds a timeout and an error fallback to the delegate's future. The count
 * is passed through unchanged.
 */
package unnamed;

import java.util.concurrent.ScheduledExecutorService;
import java.util.concurrent.TimeUnit;

public final class TimeoutSource implements SizedValue 
{
	public final SizedValue delegate;
	public final long timeoutDuration;
	public final ScheduledExecutorService executor;

	public TimeoutSource(SizedValue src, long timeoutMs, ScheduledExecutorService scheduler) 
	{
		this.delegate = src;
		this.timeoutDuration = timeoutMs;
		this.executor = scheduler;
	}

	@Override
	public final int getCount() 
	{
		return this.delegate.getCount();
	}

	@Override
	public final ExecutableFuture getCodec() 
	{
		ExecutableFuture delegateFuture = delegate.getCodec();
		ConfigFlag flag = ConfigKeys.useMicrosecondTimeout;
		// The flag is read on every call, so timeoutDuration is interpreted in microseconds or
		// milliseconds according to the current config.
		TimeUnit unit = ((Boolean) ConfigRegistry.instance.reader.get(flag)).booleanValue()
				? TimeUnit.MICROSECONDS
				: TimeUnit.MILLISECONDS;
		// A duration of zero or less adds no timeout, and the delegate's future is used as it is.
		ExecutableFuture withTimeout = (timeoutDuration > 0)
				?

				FutureUtils.withTimeout(
						delegateFuture,
						timeoutDuration,
						unit,
						executor
				)
				:

				delegateFuture;

		// Any Throwable, including a timeout, is routed to FallbackFunction kind 12, which runs on
		// the unconfined dispatcher.
		ExecutableFuture errorHandled = FutureUtils.withFallback(
			withTimeout,
			Throwable.class, 
			
			new FallbackFunction(this, (byte) 12),
			
			ExecutorPools.unconfinedDispatcher);

		return errorHandled;
	}
}
