package unnamed;

import io.grpc.LoadBalancer;

/**
 * A load balancer's current choice of subchannel for each new call; the balancer hands a new
 * picker to the channel whenever its state changes.
 */
public abstract class SubchannelPicker {
    public abstract ChannelPickResult pick(LoadBalancer.PickSubchannelArgs args);
}
