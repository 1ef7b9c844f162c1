/*
 * Subchannel picker whose pick always yields ChannelPickResult.EMPTY. Its kind byte only changes
 * the text that toString returns.
 */
package unnamed;

import com.google.common.base.MoreObjects;

import io.grpc.LoadBalancer;

public final class BufferPicker extends SubchannelPicker {

    public final byte kind;

    public BufferPicker(byte kind) {
        this.kind = kind;
    }

    @Override
    public final ChannelPickResult pick(LoadBalancer.PickSubchannelArgs args) {
        // Both branches return the same empty result, so kind has no effect on picking.
        switch (this.kind) {
            case 0:
                return ChannelPickResult.EMPTY;
            default:
                return ChannelPickResult.EMPTY;
        }
    }

    @Override
    public final String toString() {
        // Kind 0 gives the Guava helper's rendering of the simple class name with no fields, and
        // any other kind gives a fixed label.
        switch (this.kind) {
            case 0:
                MoreObjects.ToStringHelper helper = MoreObjects.toStringHelper(BufferPicker.class.getSimpleName());
                return helper.toString();
            default:
                return "BUFFER_PICKER";
        }
    }
}
