/*
 * Adapts a ManagedChannelImpl to the ChannelHelper interface, exposing the channel's scheduled
 * executor, logger and synchronization context. Creating a subchannel, shutting down and updating
 * the balancing state each first call drain on the synchronization context. Shutdown and state
 * updates are then queued on that context rather than run inline.
 */
package unnamed;

import java.util.concurrent.ScheduledExecutorService;

public final class ManagedChannelHelper extends ChannelHelper {
    public final ManagedChannelImpl channel;
    public MessageHandler loadBalancerPolicy;

    public ManagedChannelHelper(ManagedChannelImpl channel) {
        this.channel = channel;
    }

    @Override
    public final Subchannel createSubchannel(TypedHolder channelCredentials) {
        channel.syncContext.drain();
        // The terminated check runs after the drain, so a subchannel is refused once the channel
        // is terminating.
        Preconditions3.checkState("Channel is being terminated", !channel.terminated);
        return new SubchannelImpl(channel, channelCredentials);
    }

    @Override
    public final ScheduledExecutorService getScheduledExecutorService() {
        return channel.scheduledExecutor;
    }

    @Override
    public final ChannelLogger getChannelLogger() {
        return channel.channelLogger;
    }

    @Override
    public final ExecutorHolder getSynchronizationContext() {
        return channel.syncContext;
    }

    @Override
    public final void shutdown() {
        ExecutorHolder executor = channel.syncContext;
        executor.drain();
        executor.execute(new DismissRunnable(this, (byte) 12));
    }

    @Override
    public final void updateBalancingState(ConnectivityState state, SubchannelPicker realPicker) {
        ExecutorHolder executor = channel.syncContext;
        executor.drain();
        // Null arguments are rejected here, before queuing, so the failure surfaces in the caller.
        Preconditions3.checkNotNull(state, "newState");
        Preconditions3.checkNotNull(realPicker, "newPicker");
        executor.execute(new DelayedAction(this, realPicker, state, (byte) 9));
    }
}
