/*
 * Runs one of three deferred wallet calls, chosen by kind, so that their arguments can be handed
 * over as a single Runnable; the fields are stored untyped and cast back in run.
 */
package org.telegram.ui.Wallet;

import unnamed.QuadConsumer;

public final class DispatchRunnable implements Runnable {
    public final byte kind;
    public final Object target;
    public final Object payload;
    public final Object extra;
    public final String message;

    /**
     * Always sets kind 2, which takes the default branch in run, so callbacks is told of the
     * phase, message and boc.
     */
    public DispatchRunnable(WalletEngine2.SendCallbacks callbacks, WalletEngine2.SendPhase phase, String message, String boc) {
        this.kind = 2;
        this.target = callbacks;
        this.payload = phase;
        this.message = message;
        this.extra = boc;
    }

    /**
     * Kind must be 0 or 1 here, because any other value takes the default branch, and that branch
     * casts target to SendCallbacks.
     */
    public DispatchRunnable(WalletEngine2 engine, Object key, Object rawAddress, String label, byte kind) {
        this.kind = kind;
        this.target = engine;
        this.payload = key;
        this.extra = rawAddress;
        this.message = label;
    }

    @Override
    public final void run() {
        byte kindValue = this.kind;
        Object objAtRawAddress = this.extra;
        String labelText = this.message;
        Object keyValue = this.payload;
        Object target = this.target;
        // Kind 0 runs a prepared rotation, kind 1 delivers a rotation result.
        switch (kindValue) {
            case 0:
                WalletEngine2.runPreparedRotation((WalletEngine2) target, (QuadConsumer) keyValue, (WalletEngine2.PreparedRotation) objAtRawAddress, labelText);
                break;
            case 1:
                WalletEngine2.deliverRotationResult((WalletEngine2) target, (WalletEngine2.RotationCallbacks) keyValue, (byte[]) objAtRawAddress, labelText);
                break;
            default:
                WalletEngine2.SendCallbacks.notifyPhase((WalletEngine2.SendCallbacks) target, (WalletEngine2.SendPhase) keyValue, labelText, (String) objAtRawAddress);
                break;
        }
    }
}
