/*
 * Ties a job to a DeferredState. A result or exception completes the state, and cancellation
 * completes it with a cancellation exception before finishing the job. awaitValue and foldValue
 * pass straight through to the state. registerHandler lets one handler claim the state's handler
 * slot by compare-and-swap, or runs the handler at once if a PENDING marker already sits there.
 */
package unnamed;

import java.util.concurrent.CancellationException;

import kotlin.Unit;

import sun.misc.Unsafe;

public final class DeferredHandler extends AbstractDeferred implements Cancelable, DeferredCancelListener {

    public final DeferredState handle;

    public DeferredHandler(ContextElementSet contextElementSet, DeferredState deferredState) {
        super(contextElementSet, true);
        this.handle = deferredState;
    }

    @Override
    public final void handleException(Throwable th, boolean z) {
        // complete returns true when the state took the exception; otherwise, unless the flag is
        // set, the exception is logged against this job's context.
        if (handle.complete(th, false)) {
            return;
        }
        if (!z) {
            ExceptionLogger.log(context, th);
        }
    }

    @Override
    public final void handleResult(Object obj) {
        // The result must be a Unit, or the cast throws; the state is then completed with no
        // exception.
        Unit unit = (Unit) obj;
        handle.complete(null, false);
    }

    public final void registerHandler(HandlerFunction handler) {
        DeferredState deferredState = handle;
        deferredState.getClass();
        long offset = DeferredState.handlerOffset;
        Unsafe unsafe;
        // install the handler while no state is set yet
        do {
            unsafe = UnsafeAccess.UNSAFE;
            // An empty slot takes the handler directly; the loop retries only while the slot is
            // still null, so a slot filled by another writer sends control to the checks below.
            if (unsafe.compareAndSwapObject(deferredState, DeferredState.handlerOffset, null, handler)) {
                return;
            }
        } while (unsafe.getObjectVolatile(deferredState, offset) == null);
        Object current;
        while (true) {
            current = UnsafeAccess.UNSAFE.getObjectVolatile(deferredState, offset);
            KeyPrefix keyPrefix = DeferredStates.PENDING;
            if (current != keyPrefix) {
                break;
            }
            KeyPrefix completing = DeferredStates.COMPLETING;
            Unsafe unsafe1;
            do {
                unsafe1 = UnsafeAccess.UNSAFE;
                // Swapping PENDING for COMPLETING lets only the caller whose swap succeeds invoke
                // the handler with the stored result; if the slot changes first, the outer loop
                // reads it again.
                if (unsafe1.compareAndSwapObject(deferredState, DeferredState.handlerOffset, keyPrefix, completing)) {
                    handler.invoke(deferredState.getResult());
                    return;
                }
            } while (unsafe1.getObjectVolatile(deferredState, offset) == keyPrefix);
        }
        // COMPLETING means a handler already ran, which only logs a warning; any other non-null
        // value is passed to the error helper along with the message.
        if (current == DeferredStates.COMPLETING) {
            Logger5.warn("Another handler was already registered and successfully invoked");
            return;
        }
        MultiTaskHandler.throwIllegalStateDetailed(current, "Another handler is already registered: ");
    }

    @Override
    public final Object awaitValue(Object obj) {
        return handle.awaitValue(Unit.INSTANCE);
    }

    @Override
    public final Object foldValue(ContinuationParent parent, Object obj) {
        return handle.foldValue(parent, obj);
    }

    @Override
    public final void cancel(CancellationException cancellationException) {
        if (isCancelled()) {
            return;
        }
        // A missing exception is replaced by a JobCancellationException carrying the default
        // message and this job.
        if (cancellationException == null) {
            cancellationException = new JobCancellationException(defaultCancelMessage(), null, this);
        }
        cancelInternal(cancellationException);
    }

    @Override
    public final void cancelInternal(CancellationException cancellationException) {
        CancellationException cancellation = CancellationHelper.toCancellation(this, cancellationException);
        handle.complete(cancellation, true);
        finishCancellation(cancellation);
    }
}
