/*
 * Binds an RtpReceiver to NativeLifecycleLock callbacks: run and dispose each pass the native
 * pointer, along with the receiver, to a different static RtpReceiver helper.
 */
package unnamed;

import org.webrtc.NativeLifecycleLock;
import org.webrtc.RtpReceiver;

public final class RtpReceiverLifecycle implements NativeLifecycleLock.NativePointerRunnable, NativeLifecycleLock.NativeDisposer {

    public final RtpReceiver receiver;

    public RtpReceiverLifecycle(final RtpReceiver receiver) {
        this.receiver = receiver;
    }

    @Override
    public void dispose(final long pointer) {
        RtpReceiver.f(receiver, pointer);
    }

    @Override
    public void run(final long pointer) {
        RtpReceiver.e(receiver, pointer);
    }
}
