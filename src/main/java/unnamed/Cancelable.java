/*
 * Declares cancellation with a supplied cause, plus a shared default signal constant.
 */
package unnamed;

import java.util.concurrent.CancellationException;

public interface Cancelable extends DeferredCancelListener {
    CancelSignal DEFAULT = CancelSignal.INSTANCE;

    void cancel(CancellationException cancellationException);
}
