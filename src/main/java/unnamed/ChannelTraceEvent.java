package unnamed;

import java.util.Arrays;

/**
 * Immutable trace record. Equality and hash cover description, severity, the exact timestampNanos
 * and subchannelRef, so events that match in all four are equal.
 */
public final class ChannelTraceEvent {
    public final String description;

    public final TraceSeverity severity;

    public final long timestampNanos;

    public final SubchannelRef subchannelRef;

    public ChannelTraceEvent(String description, TraceSeverity severity, long timestampNanos, SubchannelRef subchannelRef) {
        this.description = description;
        this.severity = severity;
        this.timestampNanos = timestampNanos;
        this.subchannelRef = subchannelRef;
    }

    @Override
    public final boolean equals(Object obj) {
        if (obj instanceof ChannelTraceEvent) {
            ChannelTraceEvent other = (ChannelTraceEvent) obj;
            if (EqualityHelper.equal(this.description, other.description) && EqualityHelper.equal(this.severity, other.severity) && this.timestampNanos == other.timestampNanos && EqualityHelper.equal(null, null) && EqualityHelper.equal(this.subchannelRef, other.subchannelRef)) {
                return true;
            }
        }
        return false;
    }

    @Override
    public final int hashCode() {
        return Arrays.hashCode(new Object[]{this.description, this.severity, Long.valueOf(this.timestampNanos), null, this.subchannelRef});
    }

    @Override
    public final String toString() {
        ToStringHelper helper = ObjectHelper.toStringHelper(this);
        helper.add(this.description, "description");
        helper.add(this.severity, "severity");
        helper.addLong(this.timestampNanos, "timestampNanos");
        helper.add(null, "channelRef");
        helper.add(this.subchannelRef, "subchannelRef");
        return helper.toString();
    }
}
