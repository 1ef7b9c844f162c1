/*
 * Holds coroutine helpers and a lenient string formatter. The two start methods build a coroutine
 * over a context derived from the receiver and start it at once. executeWithContext runs a block
 * under the caller's context merged with a new one. It picks one of three paths: the context is
 * unchanged, only non-wa6.b elements changed, or the wa6.b element changed. formatMessage fills %s
 * placeholders with argument strings and never fails on a throwing toString.
 */
package unnamed;

import java.util.logging.Level;
import java.util.logging.Logger;

import sun.misc.Unsafe;

public abstract class CoroutineUtilsKt {
    public static tw3 startCoroutine(qe3 receiver, dt4 context, kotlin.jvm.functions.Function2 block, int startFlag) {
        // When bit 0 of startFlag is set, the passed context is ignored and vp4.a is used instead:
        // a flag of 1 or 3 drops it, while 0 or 2 keeps it.
        tw3 coroutine = new tw3(bvj.b(receiver, (startFlag & 1) != 0 ? vp4.a : context), true);
        // The new coroutine is passed both as the object started and as the receiver given to
        // block.
        coroutine.R(CoroutineStart.DEFAULT, coroutine, block);
        return coroutine;
    }

    public static agc startCoroutineOn(qe3 receiver, iu3 context, kotlin.jvm.functions.Function2 block, int startFlag) {
        agc coroutine = new agc(bvj.b(receiver, (startFlag & 1) != 0 ? vp4.a : context), true);
        coroutine.R(CoroutineStart.DEFAULT, coroutine, block);
        return coroutine;
    }

    public static final Object executeWithContext(kotlin.coroutines.CoroutineContext context, kotlin.jvm.functions.Function2 block, kotlin.coroutines.Continuation continuation) {
        Object result;
        kotlin.coroutines.CoroutineContext oldContext = continuation.getContext();
        // The fold over the new context's elements yields one Boolean. When it is true, the
        // contexts are merged through bvj.a. Otherwise CoroutineContext.plus is used, where
        // elements of the new context replace same-key elements of the old.
        kotlin.coroutines.CoroutineContext combinedContext = (((Boolean) context.fold(Boolean.FALSE, new KeyExtractor((byte) 4))).booleanValue()
            ? bvj.a(oldContext, context, false)
            : oldContext.plus(context));
        l7k.a(combinedContext);
        // Identity comparison works because merging that adds nothing returns the caller's own
        // context object, so the block starts through cxk.a inside a zgb wrapper with no further
        // setup.
        if (combinedContext == oldContext) {
            zgb undispatchedCoroutine =
                    new zgb(continuation, combinedContext);
            result = cxk.a(undispatchedCoroutine, undispatchedCoroutine, block);
        } else {
            wa6 key = wa6.b;
            // When the wa6.b element is the same in both contexts, wkg.c is called with the new
            // context before the block runs. wkg.a gets the saved value back in the finally block,
            // so it is restored even when the block throws.
            if (kotlin.jvm.internal.Intrinsics.areEqual(combinedContext.get(key), oldContext.get(
                key))) {
                m7e async = new m7e(continuation, combinedContext);
                kotlin.coroutines.CoroutineContext context2 = async.d;
                Object oldValue = wkg.c(context2, null);
                try {
                    result = cxk.a(async, async, block);
                } finally {
                    wkg.a(context2, oldValue);
                }
            } else {
                z94 scopeCoroutine = new z94(continuation, combinedContext);
                try {
                    // If creating or starting the block throws, the coroutine is first completed
                    // with the failure wrapped in iya, and then the throwable is rethrown to the
                    // caller.
                    ojf.a(w6k.a(((en0) block).create(scopeCoroutine, scopeCoroutine)), kotlin.Unit.INSTANCE);
                } catch (Throwable thr) {
                    scopeCoroutine.resumeWith(new iya(thr));
                    throw thr;
                }
                // Mark the coroutine as suspended, unless it already finished (state 2)
                Unsafe unsafe;
                long offset;
                do {
                    unsafe = b30.a;
                    offset = z94.f;
                    int state = unsafe.getIntVolatile(scopeCoroutine, offset);
                    // The state is read with a volatile read so a concurrent completion is seen.
                    // State 2 means the block already finished, so its result is returned directly
                    // instead of suspending. Any other nonzero state is reported as an error and
                    // yields null.
                    if (state != 0) {
                        if (state == 2) {
                            result = q6g.a(scopeCoroutine.v());
                            // A finished block that failed leaves a b43 holding the throwable,
                            // which is rethrown unchecked rather than returned as a value.
                            if (result instanceof b43) {
                                throw sneakyThrow(((b43) result).a);
                            }
                            return result;
                        }
                        Logger5.stateError("Already suspended");
                        return null;
                    }
                } while (!unsafe.compareAndSwapInt(scopeCoroutine, offset, 0, 1));
                return kotlin.coroutines.intrinsics.CoroutineSingletons.COROUTINE_SUSPENDED;
            }
        }
        return result;
    }

    /**
     * Example: formatMessage("a %s b", 1, 2) fills the one placeholder and appends the rest,
     * giving "a 1 b [2]". Placeholders without arguments stay as written: formatMessage("%s %s",
     * "x") gives "x %s".
     */
    public static String formatMessage(String format, Object... args) {
        String sepStr;
        // Each argument is replaced in place by its string form, so the caller's array is changed.
        for (int i = 0; i < args.length; i++) {
            Object arg = args[i];
            if (arg == null) {
                sepStr = "null";
            } else {
                try {
                    sepStr = arg.toString();
                } catch (Exception e) {
                    String objectToString = new StringBuilder(arg.getClass().getName()).append('@')
                            .append(Integer.toHexString(System.identityHashCode(arg))).toString();
                    Logger.getLogger("com.google.common.base.Strings").logp(Level.WARNING,
                            "com.google.common.base.Strings", "lenientToString", "Exception during lenientFormat for " + objectToString, e);
                    sepStr = ActionNames.builderOf("<", objectToString, " threw ").append(e.getClass().getName()).append(">")
                            .toString();
                }
            }
            args[i] = sepStr;
        }
        // The capacity is a guess of the template length plus 16 characters per argument.
        StringBuilder builder = new StringBuilder(format.length() + (args.length << 4));
        int templateStart = 0;
        int i2 = 0;
        while (true) {
            if (i2 < args.length) {
                int placeholderStart = format.indexOf("%s", templateStart);
                if (placeholderStart == -1) {
                    break;
                }
                builder.append(format, templateStart, placeholderStart);
                builder.append(args[i2]);
                templateStart = placeholderStart + 2;
                i2++;
            } else {
                break;
            }
        }
        builder.append(format, templateStart, format.length());
        // Arguments left over after the placeholders run out are listed in square brackets,
        // separated by commas, instead of being dropped.
        if (i2 < args.length) {
            builder.append(" [");
            builder.append(args[i2]);
            for (int i3 = i2 + 1; i3 < args.length; i3++) {
                builder.append(", ");
                builder.append(args[i3]);
            }
            builder.append(']');
        }
        return builder.toString();
    }

    // Rethrows any throwable without declaring it
    private static <T extends Throwable> RuntimeException sneakyThrow(Throwable thrown) throws T {
        // The cast to T is unchecked and erased, so a checked throwable passes without a throws
        // clause. The RuntimeException return type lets callers write throw sneakyThrow(...) to
        // end a branch.
        throw (T) thrown;
    }
}
