/*
 * Acts on an owner's shared CallbackState according to its kind byte. Kind 0 invokes the state's
 * callback, first installing a DefaultCallback when none is set; any other kind clears the pending
 * flag.
 */
package unnamed;

public final class CallbackTask implements Runnable {
    public final CallbackOwner owner;
    public final byte kind;

    public CallbackTask(CallbackOwner owner, byte aByte) {
        this.kind = aByte;
        this.owner = owner;
    }

    @Override
    public final void run() {
        CallbackOwner owner = this.owner;
        byte kind = this.kind;
        switch (kind) {
            case 0 -> {
                CallbackState state = owner.state;
                Callback callback = state.callback;
                if (callback == null) {
                    callback = new DefaultCallback();
                    // The new default is stored in the state, so later kind-0 runs reuse it
                    // instead of creating another.
                    state.callback = callback;
                }
                callback.invoke();
            }
            default -> {
                CallbackState state = owner.state;
                state.pending = false;
            }
        }
    }
}
