/*
 * Immutable value describing the outcome of picking a gRPC subchannel: the chosen subchannel (if
 * any), an optional stream tracer factory, a non-null status and a drop flag. The factories
 * errorResult and withSubchannel build the two common shapes, and EMPTY stands for no subchannel
 * with OK status. equals, hashCode and toString all read the same four fields, so equal results
 * also hash equally.
 */
package unnamed;

import com.google.common.base.MoreObjects;
import com.google.common.base.Objects;

import io.grpc.ClientStreamTracer;
import io.grpc.LoadBalancer;
import io.grpc.Status;

import java.util.Arrays;

/**
 * Outcome of a subchannel pick: the chosen subchannel, an optional tracer factory, a status and a drop flag.
 */
public final class ChannelPickResult {

    /**
     * Holds no subchannel, no tracer, OK status and no drop, and equals any other result built
     * from those same four values.
     */
    public static final ChannelPickResult EMPTY = new ChannelPickResult(null, null, Status.OK, false);
    public final LoadBalancer.Subchannel subchannel;
    public final Status status;
    public final ClientStreamTracer.Factory streamTracerFactory;
    public final boolean drop;

    public ChannelPickResult(LoadBalancer.Subchannel subchannel, ClientStreamTracer.Factory tracerFactory, Status status, boolean drop) {
        this.subchannel = subchannel;
        this.streamTracerFactory = tracerFactory;
        // status is the only field checked for null; subchannel and tracer factory may both be
        // null.
        Preconditions3.checkNotNull(status, "status");
        this.status = status;
        this.drop = drop;
    }

    public static ChannelPickResult errorResult(Status resolutionStatus) {
        // Rejects Status.OK, so an error result can always be told apart from EMPTY or a
        // successful pick by its status alone.
        Preconditions3.checkArgument("error status shouldn't be OK", !resolutionStatus.isOk());
        return new ChannelPickResult(null, null, resolutionStatus, false);
    }

    public static ChannelPickResult withSubchannel(LoadBalancer.Subchannel subchannel, ClientStreamTracer.Factory tracerFactory) {
        // A successful pick must name a subchannel, though its tracer factory may still be null.
        Preconditions3.checkNotNull(subchannel, "subchannel");
        return new ChannelPickResult(subchannel, tracerFactory, Status.OK, false);
    }

    @Override
    public final boolean equals(Object other) {
        if (!(other instanceof ChannelPickResult)) {
            return false;
        }
        ChannelPickResult subConfig = (ChannelPickResult) other;
        return Objects.equal(this.subchannel, subConfig.subchannel) && Objects.equal(this.status, subConfig.status) && Objects.equal(this.streamTracerFactory, subConfig.streamTracerFactory) && this.drop == subConfig.drop;
    }

    @Override
    public final int hashCode() {
        // drop is boxed into the array, and the hash follows the order subchannel, status,
        // factory, drop.
        return Arrays.hashCode(new Object[]{subchannel, status, streamTracerFactory, drop});
    }

    @Override
    public final String toString() {
        MoreObjects.ToStringHelper helper = MoreObjects.toStringHelper(this);
        helper.add("subchannel", subchannel);
        helper.add("streamTracerFactory", streamTracerFactory);
        helper.add("status", status);
        helper.add("drop", drop);
        return helper.toString();
    }
}
