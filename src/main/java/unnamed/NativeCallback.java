/*
 * Callable that a NativeLifecycleLock runs with a native pointer. It forwards that pointer, the
 * stored pointer and the string argument to one of two PeerConnectionFactory calls.
 */
package unnamed;

import org.webrtc.NativeLifecycleLock;
import org.webrtc.PeerConnectionFactory;

public final class NativeCallback implements NativeLifecycleLock.NativePointerCallable {
        public final byte action;
        public final long pointer;
        public final String argument;

        public NativeCallback(long pointer, String argument, byte action) {
            this.action = action;
            this.pointer = pointer;
            this.argument = argument;
        }

        @Override
        public final Object call(long nativePointer) {
            switch (action) {
            case 0:
                return PeerConnectionFactory.k(pointer, nativePointer, argument);
            // Every action code other than 0 takes this branch.
            default:
                return PeerConnectionFactory.d(pointer, nativePointer, argument);
            }
        }
    }
