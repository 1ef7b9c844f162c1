/*
 * Adapts one of three handle types to CancelHandler, chosen by the kind byte. Kind 0 treats the
 * handle as a ScheduledFuture, kind 1 as an ObjectInvoker that receives the cause, and any other
 * kind as a Subscription to dispose. toString uses the same switch. The handle must match its
 * kind, or the cast throws ClassCastException.
 */
package unnamed;

import java.util.concurrent.ScheduledFuture;

public final class CancelHandlerImpl implements CancelHandler
{
    public final byte kind;
    public final Object handle;

    public CancelHandlerImpl(Object handle, byte kind) {
        this.kind = kind;
        this.handle = handle;
    }

    @Override
    public final void onCancelled(Throwable cause) {
            switch (kind) {
                case 0:
                ((ScheduledFuture)handle).cancel(false);
                    break;
                case 1:
                ((ObjectInvoker)handle).invoke(cause);
                    break;
                default:
                ((Subscription)handle).dispose();
                    break;
            }

    }

    @Override
    public final String toString() {
            switch (kind) {
                case 0:
                return "CancelFutureOnCancel[" + (ScheduledFuture)handle + "]";
                case 1:
                // The hex address is taken from this handler, not from the wrapped invoker.
                return "CancelHandler.UserSupplied[" + (((ObjectInvoker)handle).getClass().getSimpleName() + '@' + IdentityUtils.hexAddress(this)) + ']';
                default:
                return "DisposeOnCancel[" + (Subscription)handle + ']';
            }
    }

}
