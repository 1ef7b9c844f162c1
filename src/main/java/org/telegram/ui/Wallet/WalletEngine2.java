package org.telegram.ui.Wallet;

import unnamed.QuadConsumer;

/**
 * The wallet's engine as its callers see it: a prepared key rotation, the steps of a transfer and
 * the callbacks that hand them back (through DispatchRunnable). Holds only the members the wallet's files call.
 */
public class WalletEngine2 {

    /** A key rotation made ready: the address the new key gives, the key and the signed message. */
    public static final class PreparedRotation {
        public final String address;
        public final byte[] publicKey;
        public final String boc;

        public PreparedRotation(String address, byte[] publicKey, String boc) {
            this.address = address;
            this.publicKey = publicKey;
            this.boc = boc;
        }
    }

    /** Gets the result of a key rotation: the new key, or null with an error text. */
    public interface RotationCallbacks {
        void onResult(byte[] result, String error);
    }

    /** The steps a transfer passes through. */
    public enum SendPhase {
        SIGNING,
        SENDING,
        SENT,
        FAILED
    }

    /** Follows a transfer step by step. */
    public interface SendCallbacks {
        void onPhase(SendPhase phase, String message, String boc);

        static void notifyPhase(SendCallbacks callbacks, SendPhase phase, String message, String boc) {
            callbacks.onPhase(phase, message, boc);
        }
    }

    /** The way the engine reaches its host. */
    public static final class HttpTransport {

        /** The host could not be reached or refused the request. */
        public static final class HostException extends Exception {
            public HostException(String message) {
                super(message);
            }
        }
    }

    // Hands the prepared rotation to the callback as (address, public key, signed message, label).
    public static void runPreparedRotation(WalletEngine2 engine, QuadConsumer callback, PreparedRotation prepared, String label) {
        callback.accept(prepared.address, prepared.publicKey, prepared.boc, label);
    }

    public static void deliverRotationResult(WalletEngine2 engine, RotationCallbacks callbacks, byte[] result, String label) {
        callbacks.onResult(result, label);
    }
}
