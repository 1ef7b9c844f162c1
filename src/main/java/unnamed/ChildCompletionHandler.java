/*
 * Handles completion of one child in an AwaitGroup and resumes the shared continuation dk1. On
 * failure it offers a FailedResult to the continuation; if that returns a token, it completes the
 * resume with it and runs any disposer stored in the volatile field, which is read through Unsafe.
 * On success it decrements the group's shared remaining counter. Only the handler whose decrement
 * reaches zero gathers the completed value of every deferred, in array order, and resumes the
 * continuation with that list.
 */
package unnamed;

import java.util.ArrayList;

public final class ChildCompletionHandler extends SubscriberBase {
    public static final long disposerOffset;
    private volatile Object _disposer$volatile;
    public final AwaitGroup parentJob;
    public Subscription disposable;

    public final dk1 continuation;

    public ChildCompletionHandler(AwaitGroup awaitGroup, dk1 continuation) {
        this.parentJob = awaitGroup;
        this.continuation = continuation;
    }

    @Override
    public final void onError(Throwable cause) {
        dk1 continuation = this.continuation;
        if (cause != null) {
            KeyPrefix token = continuation.E(new FailedResult(cause, false), null);
            // A null token ends the call without completing the resume or touching the disposer.
            if (token != null) {
                continuation.e(token);
                ck0 disposeHandlers = (ck0) UnsafeHolder.unsafe.getObjectVolatile(this, disposerOffset);
                if (disposeHandlers != null) {
                    disposeHandlers.b();
                    return;
                }
                return;
            }
            return;

        }

        if (AwaitGroup.remaining.decrementAndGet(this.parentJob) == 0) {
            AwaitGroup awaitGroup = this.parentJob;
            DeferredValue[] deferreds = awaitGroup.deferreds;
            ArrayList arrayList = new ArrayList(deferreds.length);
            for (DeferredValue deferred : deferreds) {
                arrayList.add(deferred.getCompleted());
            }

            continuation.resumeWith(arrayList);

        }
    }
    static {
        try {
            // The field offset is resolved once, when the class loads. Any reflection failure is
            // rethrown unchecked, so class initialisation fails.
            disposerOffset = UnsafeHolder.unsafe.objectFieldOffset(ChildCompletionHandler.class.getDeclaredField("_disposer$volatile"));
        } catch (Throwable th) {
            throw rethrow(th);
        }
    }

    /**
     * The unchecked generic cast lets a checked Throwable escape without being declared.
     */
    private static <T extends Throwable> RuntimeException rethrow(Throwable t) throws T {
        throw (T) t;
    }
}
