/*
 * A suspend lambda whose type byte picks one of five bodies; label holds the captured value and
 * input holds the lambda's argument. invoke builds a fresh instance through create, which copies
 * label and type and stores the argument, then runs invokeSuspend with Unit. Type 0 checks a
 * priority, type 1 runs a captured task as a blocking call tied to a job, and type 2 hands the
 * input to an invoker. The default type checks a key set against stored entries.
 */
package unnamed;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.Set;
import java.util.concurrent.CancellationException;

import kotlin.Unit;
import kotlin.jvm.functions.Function2;

import sun.misc.Unsafe;

public final class MultiCaseCoroutine extends SuspendLambdaBase implements Function2 {
    public Object input;
    public final byte type;
    /**
     * The class of label depends on type: ContinuationState2, TaskCallable2, ObjectInvoker,
     * CapturedValue, or Set for the default.
     */
    public final Object label;

    public MultiCaseCoroutine(final Object label, final ContinuationParent continuationParent, final byte type) {
        super(2, continuationParent);
        this.type = type;
        this.label = label;
    }

    @Override
    public final ContinuationParent create(final Object input, final ContinuationParent continuationParent) {
        switch (this.type) {
            case 0: {
                // Each copy keeps the same label and type, so one instance acts as a factory for
                // any number of runs with different inputs.
                final MultiCaseCoroutine coroutine = new MultiCaseCoroutine((ContinuationState2)this.label, continuationParent, (byte)0);
                coroutine.input = input;
                return coroutine;
            }
            case 1: {
                final MultiCaseCoroutine coroutine2 = new MultiCaseCoroutine((TaskCallable2)this.label, continuationParent, (byte)1);
                coroutine2.input = input;
                return coroutine2;
            }
            case 2: {
                final MultiCaseCoroutine coroutine3 = new MultiCaseCoroutine((ObjectInvoker)this.label, continuationParent, (byte)2);
                coroutine3.input = input;
                return coroutine3;
            }
            case 3: {
                final MultiCaseCoroutine coroutine4 = new MultiCaseCoroutine((CapturedValue)this.label, continuationParent, (byte)3);
                coroutine4.input = input;
                return coroutine4;
            }
            default: {
                final MultiCaseCoroutine coroutine5 = new MultiCaseCoroutine((Set)this.label, continuationParent, (byte)4);
                coroutine5.input = input;
                return coroutine5;
            }
        }
    }

    @Override
    public final Object invoke(final Object o, final Object o2) {
        switch (this.type) {
            case 0: {
                return ((MultiCaseCoroutine)this.create((ContinuationState2)o, (ContinuationParent)o2)).invokeSuspend(Unit.INSTANCE);
            }
            // Types 1 and 2 discard the body's result and always return Unit.
            case 1: {
                ((MultiCaseCoroutine)this.create((OptionsProvider2)o, (ContinuationParent)o2)).invokeSuspend(Unit.INSTANCE);
                return Unit.INSTANCE;
            }
            case 2: {
                ((MultiCaseCoroutine)this.create((Preferences)o, (ContinuationParent)o2)).invokeSuspend(Unit.INSTANCE);
                return Unit.INSTANCE;
            }
            case 3: {
                ((MultiCaseCoroutine)this.create((OptionsProvider2)o, (ContinuationParent)o2)).invokeSuspend(Unit.INSTANCE);
                throw null;
            }
            default: {
                return ((MultiCaseCoroutine)this.create((Preferences)o, (ContinuationParent)o2)).invokeSuspend(Unit.INSTANCE);
            }
        }
    }

    @Override
    public final Object invokeSuspend(final Object result) {
        switch (this.type) {
            case 0: {
                ResultUtils.throwIfFailed(result);
                final ContinuationState2 state = (ContinuationState2)this.input;
                // True only for a TaggedPayload input whose priority does not exceed the captured
                // state's. For example, priorities 3 against 5 give true and 6 against 5 give
                // false.
                return state instanceof TaggedPayload && state.priority <= ((ContinuationState2)this.label).priority;
            }
            case 1: {
                ResultUtils.throwIfFailed(result);
                final CoroutineContext options = ((OptionsProvider2)this.input).getOptions();
                final TaskCallable2 taskCallable2 = (TaskCallable2)this.label;
                try {
                    final Latch handle = new Latch();
                    // The latch is attached as a child of the job found in the input's context,
                    // and the returned handle is kept on the latch.
                    handle.handle = ContextHelper.attachChild(ContextHelper.getJob(options), true, handle);
                    Unsafe unsafe;
                    long offset;
                    int state;
                    // The loop reads the latch state. At 0 it retries compareAndSwapInt until that
                    // succeeds, states 2 and 3 leave at once, and any other value goes to
                    // reportState and then throws.
                    do {
                        unsafe = UnsafeHolder.UNSAFE;
                        offset = Latch.STATE_OFFSET;
                        state = unsafe.getIntVolatile(handle, offset);
                        if (state != 0) {
                            if (state != 2 && state != 3) {
                                Latch.reportState(state);
                                throw null;
                            }
                            break;
                        }
                    } while (!unsafe.compareAndSwapInt(handle, offset, state, 0));
                    try {
                        taskCallable2.invoke();
                    }
                    finally {
                        // The release runs even when the task throws.
                        handle.release();
                    }
                    return Unit.INSTANCE;
                }
                catch (Exception cause) {
                    // An interruption is rethrown as a CancellationException with the original as
                    // its cause; other exceptions pass through unchanged.
                    if (cause instanceof InterruptedException) {
                        throw (CancellationException)new CancellationException("Blocking call was interrupted due to parent cancellation").initCause(cause);
                    }
                    throw cause;
                }
            }
            case 2: {
                ResultUtils.throwIfFailed(result);
                final Preferences preferences = (Preferences)this.input;
                ((ObjectInvoker)this.label).invoke(preferences);
                return Unit.INSTANCE;
            }
            case 3: {
                ResultUtils.throwIfFailed(result);
                final OptionsProvider2 scope = (OptionsProvider2)this.input;
                throw null;
            }
            default: {
                ResultUtils.throwIfFailed(result);
                final Iterable keys = ((Preferences)this.input).getEntries().keySet();
                final ArrayList collection = new ArrayList<>(CollectionUtils.capacity(keys, 10));
                for (final PreferenceKey key : (Iterable<PreferenceKey>)keys) {
                    collection.add(key.name);
                }
                final Set set = (Set)this.label;
                // The AllKeys.ALL set is matched by identity and always yields true.
                if (set == AllKeys.ALL) {
                    return true;
                }
                // Returns true as soon as one wanted name is missing from the entries. For
                // example, wanted {"a","b"} against entries named only "a" gives true, and an
                // empty set gives false.
                if (!set.isEmpty()) {
                    final Iterator iterator = set.iterator();
                    while (iterator.hasNext()) {
                        if (!collection.contains((String)iterator.next())) {
                            return true;
                        }
                    }
                }
                return false;
            }
        }
    }
}
