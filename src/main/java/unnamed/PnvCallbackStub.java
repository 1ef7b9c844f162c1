/*
 * Binder callback stub that holds the TaskCompletionSource it will complete and attaches itself
 * under the pnv callbacks interface descriptor.
 */
package unnamed;

import com.google.android.gms.tasks.TaskCompletionSource;

public final class PnvCallbackStub extends CallbackStub {

    public final TaskCompletionSource completionSource;

    public PnvCallbackStub(TaskCompletionSource source) {
        completionSource = source;
        super((byte) 0, false);
        attachInterface(this, "com.google.firebase.pnv.internal.IFpnvCallbacks");
    }
}
