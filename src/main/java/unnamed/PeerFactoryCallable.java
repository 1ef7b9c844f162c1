/*
 * Deferred native call that, given a native pointer, passes it with the stored audio and video
 * flags to PeerConnectionFactory.i and returns the result.
 */
package unnamed;

import org.webrtc.NativeLifecycleLock;
import org.webrtc.PeerConnectionFactory;

public final class PeerFactoryCallable implements NativeLifecycleLock.NativePointerCallable {
    public final boolean enableAudio;

    public final boolean enableVideo;

    public PeerFactoryCallable(boolean audio, boolean video) {
        this.enableAudio = audio;
        this.enableVideo = video;
    }

    @Override
    public final Object call(long nativePointer) {
        return PeerConnectionFactory.i(nativePointer, this.enableAudio, this.enableVideo);
    }
}
