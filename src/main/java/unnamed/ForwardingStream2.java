/*
 * Wraps another ChatStateListener and passes each listener call straight to it, with one
 * exception. onEventReceived first releases the owner tracker's resource. It then gives the
 * delegate an AdSessionFactory built from this forwarder and the incoming listener, instead of the
 * listener itself.
 */
package unnamed;

import com.google.common.base.MoreObjects;

import io.grpc.Status;

public final class ForwardingStream2 implements ChatStateListener {
    public final WrappingProvider owner;
    public final ChatStateListener delegate;

    public ForwardingStream2(WrappingProvider owner, ChatStateListener listener) {
        this.owner = owner;
        delegate = listener;
    }

    @Override
    public final void setStreamFactory(StreamFactory frame) {
        this.delegate.setStreamFactory(frame);
    }

    @Override
    public final void onCountChanged(int i) {
        this.delegate.onCountChanged(i);
    }

    @Override
    public final boolean isReady() {
        return this.delegate.isReady();
    }

    @Override
    public final void onItemSelected(TypedWrapper value) {
        this.delegate.onItemSelected(value);
    }

    @Override
    public final void onItemUpdated(Status statusResponse) {
        this.delegate.onItemUpdated(statusResponse);
    }

    @Override
    public final void setOption(StreamOption option) {
        this.delegate.setOption(option);
    }

    @Override
    public final void flush(){
        this.delegate.flush();
    }

    @Override
    public final void onPositionChanged(int l) {
        this.delegate.onPositionChanged(l);
    }

    @Override
    public final void complete() {
        this.delegate.complete();
    }

    @Override
    public final void abort() {
        this.delegate.abort();
    }

    @Override
    public final void onMediaChanged(MediaInfo media) {
        this.delegate.onMediaChanged(media);
    }

    @Override
    public final void onStateChanged(Deadline deadline) {
        this.delegate.onStateChanged(deadline);
    }

    @Override
    public final void onCleared() {
        this.delegate.onCleared();
    }

    @Override
    public final void onEventReceived(ListenerInterface listenerInterface) {
        ((Releasable)this.owner.tracker.resource).release();
        System.currentTimeMillis();
        // The release above happens before the delegate sees the event, so it has already taken
        // effect even if the delegate throws.
        AdSessionFactory streamFactory = new AdSessionFactory(this, listenerInterface, (byte)9);
        this.delegate.onEventReceived(streamFactory);
    }


    @Override
    public final String toString() {
        // The string names only the delegate, not the owner.
        MoreObjects.ToStringHelper helper = MoreObjects.toStringHelper(this);
        helper.add("delegate", this.delegate);
        return helper.toString();
    }


}
