/*
 * Packages a PeerConnection, SdpObserver and MediaConstraints as a NativeRunnable that later
 * invokes one of two static PeerConnection calls with them, chosen by kind.
 */
package unnamed;

import org.webrtc.MediaConstraints;
import org.webrtc.NativeLifecycleLock;
import org.webrtc.PeerConnection;
import org.webrtc.SdpObserver;

public final class SdpOperation implements NativeLifecycleLock.NativeRunnable {

    /**
     * 0 selects the call to t; every other value selects the call to p.
     */
    public final byte kind;

    public final PeerConnection connection;
    public final SdpObserver observer;
    public final MediaConstraints constraints;

    public SdpOperation(PeerConnection peerConnection, SdpObserver sdpObserver, MediaConstraints mediaConstraints, byte kind) {
        this.kind = kind;
        this.connection = peerConnection;
        this.observer = sdpObserver;
        this.constraints = mediaConstraints;
    }

    @Override
    public final void run() {
        switch (kind) {
            case 0:
                PeerConnection.t(this.connection, this.observer, this.constraints);
                return;
            default:
                PeerConnection.p(this.connection, this.observer, this.constraints);
                return;
        }
    }
}
