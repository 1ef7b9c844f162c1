/*
 * Pairs a CountDownLatch with a reassignable subscriber and gives value equality, hashing and a
 * readable string over both.
 */
package unnamed;

import java.util.concurrent.CountDownLatch;

public final class Dependency {
    public final CountDownLatch latch;
    public Subscriber subscriber;

    public Dependency(CountDownLatch latch) {
        this.latch = latch;
        this.subscriber = null;
    }

    public final boolean equals(Object o) {
        if (this != o) {
            if (o instanceof Dependency) {
                Dependency other = (Dependency) o;
                // The latch is dereferenced here and in hashCode, so it must not be null.
                if (!this.latch.equals(other.latch)) {
                    return false;
                }

                Object first = this.subscriber;
                Object second = other.subscriber;
                if (!SentinelUtils.equalsNullable(first, second)) {
                    return false;
                }

                return true;
            }

            return false;
        }

        return true;
    }

    public final int hashCode() {
        // The hash is the latch hash times 31 plus the subscriber hash, with a null subscriber
        // counting as 0; since subscriber can be reassigned, the hash changes along with it.
        int result = this.latch.hashCode();
        result *= 31;
        return result + (this.subscriber == null ? 0 : this.subscriber.hashCode());
    }

    public final String toString() {
        Object latch = this.latch;
        Object subscriber = this.subscriber;
        StringBuilder sb = new StringBuilder("Dependency(latch=");
        sb.append(latch);
        sb.append(", subscriber=");
        sb.append(subscriber);
        sb.append(")");
        return sb.toString();
    }
}
