/*
 * Value object for one channel trace entry: a description, severity, timestamp in nanoseconds and
 * a subchannel reference, with field-based equality, hashing and a Guava-built string form.
 */
package unnamed;

import com.google.common.base.MoreObjects;
import com.google.common.base.Objects;

import io.grpc.InternalChannelz;
import io.grpc.InternalWithLogId;

import java.util.Arrays;

public final class ChannelTraceEvent {
    public final String description;

    public final InternalChannelz.ChannelTrace.Event.Severity severity;

    public final long timestampNanos;

    public final InternalWithLogId subchannelRef;

    public ChannelTraceEvent(String description, InternalChannelz.ChannelTrace.Event.Severity severity, long timestampNanos, InternalWithLogId subchannelRef) {
        this.description = description;
        this.severity = severity;
        this.timestampNanos = timestampNanos;
        this.subchannelRef = subchannelRef;
    }

    @Override
    public final boolean equals(Object obj) {
        // Equal only to another ChannelTraceEvent whose description, severity and subchannelRef
        // match by Objects.equal, which accepts nulls, and whose timestamp is numerically the
        // same.
        if (obj instanceof ChannelTraceEvent) {
            ChannelTraceEvent other = (ChannelTraceEvent) obj;
            if (Objects.equal(this.description, other.description) && Objects.equal(this.severity, other.severity) && this.timestampNanos == other.timestampNanos && Objects.equal(null, null) && Objects.equal(this.subchannelRef, other.subchannelRef)) {
                return true;
            }
        }
        return false;
    }

    @Override
    public final int hashCode() {
        // Hashes the same fields equals compares, so equal events hash alike; the fixed null
        // element adds the same amount to every hash.
        return Arrays.hashCode(new Object[]{this.description, this.severity, Long.valueOf(this.timestampNanos), null, this.subchannelRef});
    }

    @Override
    public final String toString() {
        MoreObjects.ToStringHelper helper = MoreObjects.toStringHelper(this);
        helper.add("description", this.description);
        helper.add("severity", this.severity);
        helper.add("timestampNanos", this.timestampNanos);
        // The channelRef entry is always printed as null, next to the actual subchannelRef.
        helper.add("channelRef", null);
        helper.add("subchannelRef", this.subchannelRef);
        return helper.toString();
    }
}
