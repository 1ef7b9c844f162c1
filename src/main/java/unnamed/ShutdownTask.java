/*
 * Runnable that applies one of three actions to a ChannelHolder, chosen by the byte given at
 * construction: 0 and 1 call applyFlag with true or false, and any other value terminates the held
 * channel.
 */
package unnamed;

public final class ShutdownTask implements Runnable
{
    public final byte action;
    public final ChannelHolder target;

    public ShutdownTask(ChannelHolder holder, byte b)
    {
        this.action = b;
        this.target = holder;
    }

    @Override
    public final void run()
    {
        byte b = this.action;
        ChannelHolder holder = this.target;
        switch (b)
        {
        case 0:
            holder.applyFlag(true);
            return;

        case 1:
            holder.applyFlag(false);
            return;

        default:
            // Any other action value assumes payload is a ChannelImpl whose shutdown flag is
            // already set; otherwise the cast or the state check fails.
            ChannelImpl channel = (ChannelImpl) holder.payload;
            Checks.checkState("Channel must have been shut down", channel.shutdown.get());
            channel.terminating = true;
            channel.cancelIdleTimer(false);
            channel.shutdownSubchannels();
            channel.maybeTerminate();
            return;
        }
    }
}
