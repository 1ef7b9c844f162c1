/*
 * Serializable box for a Throwable. Two boxes are equal when SentinelUtils.equalsNullable matches
 * their errors; the hash is the error's own hash, and the box prints as Failure(error).
 */
package unnamed;

import java.io.Serializable;

public final class FailureWrapper implements Serializable {
    public final Throwable error;

    public FailureWrapper(Throwable fail) {
        this.error = fail;
    }

    @Override
    public final boolean equals(Object onto) {
        if (onto instanceof FailureWrapper) {
            return SentinelUtils.equalsNullable(this.error, ((FailureWrapper) onto).error);
        }
        return false;
    }

    @Override
    public final int hashCode() {
        return this.error.hashCode();
    }

    @Override
    public final String toString() {
        return "Failure(" + this.error + ")";
    }
}
