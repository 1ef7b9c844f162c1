/*
 * Runnable that performs one channel-management step on a CallChannelProvider, chosen by kind.
 * Kinds 0 and 3 pass the connection to handleChannel. Kind 2 queues a kind-3 task. Kind 1 handles
 * an elapsed connectivity timer and queues a kind-4 reset. Any other kind shuts the connection
 * down and starts a new channel task.
 */
package unnamed;

import com.google.android.gms.tasks.Tasks;

import java.util.concurrent.Executor;

public final class GrpcChannelTask implements Runnable {
    public final byte kind;
    public final CallChannelProvider channelProvider;
    public final ManagedConnection callback;

    public GrpcChannelTask(CallChannelProvider channelProvider, ManagedConnection callback, byte kind) {
        this.kind = kind;
        this.channelProvider = channelProvider;
        this.callback = callback;
    }

    @Override
    public final void run() {
        byte kind = this.kind;
        ManagedConnection callback = this.callback;
        CallChannelProvider provider = this.channelProvider;
        switch (kind) {
            case 0:
                provider.handleChannel(callback);
                return;
            case 1:
                provider.getClass();
                LogUtil.log(1, "GrpcCallProvider", "connectivityAttemptTimer elapsed. Resetting the channel.");
                // The timer is cancelled and its field cleared before the reset is queued. If
                // there is no timer, this step is skipped.
                if ((TypedHolder) provider.connectivityTimer != null) {
                    LogUtil.log(1, "GrpcCallProvider", "Clearing the connectivityAttemptTimer");
                    ((TypedHolder) provider.connectivityTimer).cancelPending();
                    provider.connectivityTimer = null;
                }
                ((TaskQueue) provider.asyncQueue).enqueue(new GrpcChannelTask(provider, callback, (byte) 4));
                return;
            case 2:
                ((TaskQueue) provider.asyncQueue).enqueue(new GrpcChannelTask(provider, callback, (byte) 3));
                return;
            case 3:
                provider.handleChannel(callback);
                return;
            // Kind 4 and any unlisted kind land here. The result of Tasks.call on TaskExecutor2's
            // executor replaces provider.channelTask.
            default:
                provider.getClass();
                callback.shutdown();
                ProviderCallable op = new ProviderCallable(provider, (byte) 4);
                Executor executor = TaskExecutor2.executor;
                provider.channelTask = Tasks.call(executor, op);
                return;
        }
    }
}
