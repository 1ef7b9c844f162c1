/*
 * Implements the four AnimationListener callbacks as null checks on the ChannelToken only. Two
 * listeners are equal when they wrap the same MultiTypeCryptoHandler instance.
 */
package unnamed;

public final class ChannelListener implements AnimationListener {
    public final MultiTypeCryptoHandler delegate;

    public ChannelListener(MultiTypeCryptoHandler multiTypeCryptoHandler) {
        this.delegate = multiTypeCryptoHandler;
    }

    @Override
    public final void onAnimationStart(ChannelToken channelToken) {
        NullChecks.checkNotNull(channelToken, "channel must not be null");
    }

    @Override
    public final void onAnimationEnd(ChannelToken channelToken) {
        NullChecks.checkNotNull(channelToken, "channel must not be null");
    }

    @Override
    public final void onAnimationCancel(ChannelToken channelToken) {
        NullChecks.checkNotNull(channelToken, "channel must not be null");
    }

    @Override
    public final void onAnimationRepeat(ChannelToken channelToken) {
        NullChecks.checkNotNull(channelToken, "channel must not be null");
    }

    public final boolean equals(Object obj) {
        if (this == obj) {
            return true;
        }
        // Requires an exact class match and compares delegates by reference; hashCode uses the
        // delegate's hash, so equal listeners hash alike.
        if (obj != null && ChannelListener.class == obj.getClass()) {
            ChannelListener other = (ChannelListener) obj;
            return this.delegate == other.delegate;
        }
        return false;
    }

    public final int hashCode() {
        return this.delegate.hashCode();
    }
}
