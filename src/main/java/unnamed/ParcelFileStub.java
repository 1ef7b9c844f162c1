/*
 * Turns stream and failure callbacks into the outcome of the owner's completion. A stream callback
 * wraps the descriptor in an auto-closing input stream plus a config and sets it as the result. A
 * failure becomes an EventResult2 built from the event's code and detail.
 */
package unnamed;

import android.os.ParcelFileDescriptor;

public final class ParcelFileStub extends FileCallbackStub {
    public final ServiceCallbackTarget owner;

    public ParcelFileStub(ServiceCallbackTarget callbackTarget) {
        super();
        this.owner = callbackTarget;
    }

    @Override
    public final void onStreamReady(ParcelFileDescriptor descriptor, AdConfig config) {
        // AutoCloseInputStream closes the descriptor when the stream is closed, so the
        // StreamHolder's stream takes over the descriptor.
        StreamHolder fileRequestHandle = new StreamHolder(new ParcelFileDescriptor.AutoCloseInputStream(descriptor), config);
        this.owner.completion.setResult(fileRequestHandle);
    }

    @Override
    public final void onFailure(Event event) {
        EventResult2 result = new EventResult2(event.code, event.detail);
        this.owner.completion.setFailure(result);
    }

    @Override
    public final void onDefaultStreamReady(ParcelFileDescriptor descriptor) {
        ServiceCallbackTarget callbackTarget = this.owner;
        // Same as onStreamReady, except the config comes from the owner's defaultConfig rather
        // than from the callback.
        StreamHolder fileRequestHandle = new StreamHolder(new ParcelFileDescriptor.AutoCloseInputStream(descriptor), callbackTarget.defaultConfig);
        callbackTarget.completion.setResult(fileRequestHandle);
    }
}
