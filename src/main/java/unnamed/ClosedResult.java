/*
 * A failure state that carries an optional Throwable. Equality and hashing depend only on the
 * cause: a null cause hashes to 0, equals another null-cause instance, and prints as
 * "Closed(null)".
 */
package unnamed;

public final class ClosedResult extends FailedState {
    public final Throwable cause;

    public ClosedResult(Throwable cause) {
        this.cause = cause;
    }

    @Override
    public final boolean equals(Object obj) {
        if (!(obj instanceof ClosedResult)) {
            return false;
        }
        ClosedResult other = (ClosedResult) obj;
        return SentinelUtils.equalsNullable(this.cause, other.cause);
    }

    @Override
    public final int hashCode() {
        Throwable cause = this.cause;
        if (cause != null) {
            return cause.hashCode();
        }
        return 0;
    }

    @Override
    public final String toString() {
        return "Closed(" + cause + ')';
    }

}
