/*
 * Immutable value that holds a finished result with an optional cancel handler, a cancellation
 * callback, an idempotent-resume token and a cancellation cause. Equality and hashing cover all
 * five fields. The mask constructor and the static copy take an int bit mask in which a set bit
 * picks a default for one argument instead of the value passed in. In the constructor the default
 * is null. In copy the default is the source object's own value.
 */
package unnamed;

import java.util.concurrent.CancellationException;

public final class CompletedState {
    public final Object result;
    public final CancelHandler cancelHandler;
    public final CancellationCallback onCancellation;
    public final Object idempotentResume;
    public final Throwable cancelCause;

    public CompletedState(
            Object result,
            CancelHandler cancelHandler,
            CancellationCallback onCancellation,
            Object idempotentResume,
            Throwable cancelCause) {
        this.result = result;
        this.cancelHandler = cancelHandler;
        this.onCancellation = onCancellation;
        this.idempotentResume = idempotentResume;
        this.cancelCause = cancelCause;
    }

    /**
     * Bit 2 drops the handler, bit 4 drops the callback and bit 0x10 drops the cause;
     * idempotentResume is always null here. Example: mask 0x12 clears bits 2 and 0x10, so only the
     * result and onCancellation are kept.
     */
    public CompletedState(
            Object result,
            CancelHandler cancelHandler,
            CancellationCallback onCancellation,
            CancellationException cancelCause,
            int mask
    ) {
        this(
                result,
                (mask & 2) != 0 ? null : cancelHandler,
                (mask & 4) != 0 ? null : onCancellation,
                null,
                (mask & 0x10) != 0 ? null : cancelCause
        );
    }

    /**
     * The result, onCancellation and idempotentResume always come from obj. Bit 2 keeps obj's
     * handler and bit 16 keeps obj's cause; otherwise the passed values are used, even when null.
     * Example: mask 18 sets both bits and gives an equal copy of obj.
     */
    public static CompletedState copy(CompletedState obj, CancelHandler cancelHandler, CancellationException cancelCause, int mask) {
        Object result = obj.result;
        if ((mask & 2) != 0) {
            cancelHandler = obj.cancelHandler;
        }

        CancellationCallback onCancellation = obj.onCancellation;
        Object idempotentResume = obj.idempotentResume;
        Throwable cause = cancelCause;
        if ((mask & 16) != 0) {
            cause = obj.cancelCause;
        }
        obj = new CompletedState(result, cancelHandler, onCancellation, idempotentResume, cause);
        return obj;
    }

    @Override
    public final boolean equals(Object o) {
        if (this == o) {
            return true;
        } else if (!(o instanceof CompletedState)) {
            return false;
        } else {
            CompletedState other = (CompletedState) o;
            // Fields are compared in declaration order with null-aware equality, and the first
            // mismatch returns false.
            if (!SentinelUtils.equalsNullable(this.result, other.result)) {
                return false;
            } else if (!SentinelUtils.equalsNullable(this.cancelHandler, other.cancelHandler)) {
                return false;
            } else if (!SentinelUtils.equalsNullable(this.onCancellation, other.onCancellation)) {
                return false;
            } else if (!SentinelUtils.equalsNullable(this.idempotentResume, other.idempotentResume)) {
                return false;
            } else {
                return SentinelUtils.equalsNullable(this.cancelCause, other.cancelCause);
            }
        }
    }

    @Override
    public final int hashCode() {
        // Uses the usual multiply-by-31 hash over the same five fields as equals, with a null
        // field counting as 0, so equal instances hash alike.
        int result = this.result == null ? 0 : this.result.hashCode();
        result *= 31;
        result = (result + (this.cancelHandler == null ? 0 : this.cancelHandler.hashCode())) * 31;
        result = (result + (this.onCancellation == null ? 0 : this.onCancellation.hashCode())) * 31;
        result = (result + (this.idempotentResume == null ? 0 : this.idempotentResume.hashCode())) * 31;
        return result + (this.cancelCause == null ? 0 : this.cancelCause.hashCode());
    }

    @Override
    public final String toString() {
        // The printed label is CompletedContinuation, not the class name, so searches through log
        // output must use that label.
        return "CompletedContinuation(result=" + this.result + ", cancelHandler=" + this.cancelHandler + ", onCancellation=" + this.onCancellation + ", idempotentResume=" + this.idempotentResume + ", cancelCause=" + this.cancelCause + ')';
    }
}
