/*
 * Answers every pick call with the same ChannelPickResult given at construction and ignores the
 * pick arguments; the kind byte only chooses the toString format.
 */
package unnamed;

import com.google.common.base.MoreObjects;

import io.grpc.LoadBalancer;

public final class FixedResultPicker extends SubchannelPicker {
    public final byte kind;
    public final ChannelPickResult result;

    /**
     * Both kinds pass the result to Preconditions3.checkNotNull under the label "result" before
     * storing it.
     */
    public FixedResultPicker(ChannelPickResult channelPickResult, byte b) {
        this.kind = b;
        switch (b) {
            case 1:
                Preconditions3.checkNotNull(channelPickResult, "result");
                this.result = channelPickResult;
                return;
            default:
                Preconditions3.checkNotNull(channelPickResult, "result");
                this.result = channelPickResult;
                return;
        }
    }

    @Override
    public final ChannelPickResult pick(LoadBalancer.PickSubchannelArgs pickContext) {
        // The kind makes no difference here: kind 0 and all other kinds fall through to the stored
        // result.
        switch (this.kind) {
            case 0:
            default:
                return this.result;
        }
    }

    /**
     * Kind 0 formats through ToStringHelper; other kinds use a plain "FixedResultPicker(...)" string.
     */
    @Override
    public final String toString() {
        byte b = this.kind;
        ChannelPickResult channelPickResult = this.result;
        switch (b) {
            case 0:
                // Guava's helper prints the simple class name followed by braces, in the form
                // FixedResultPicker{result=...}.
                MoreObjects.ToStringHelper appUpdater = MoreObjects.toStringHelper(FixedResultPicker.class.getSimpleName());
                appUpdater.add("result", channelPickResult);
                return appUpdater.toString();
            default:
                return "FixedResultPicker(" + channelPickResult + ")";
        }
    }
}
