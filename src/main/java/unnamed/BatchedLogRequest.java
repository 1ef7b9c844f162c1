/*
 * Holds a list of log requests as a LogRequestBatch, and bases its equality, hash code and string
 * form on that one list.
 */
package unnamed;

import java.util.ArrayList;

public final class BatchedLogRequest extends LogRequestBatch {
    public final ArrayList logRequests;

    public BatchedLogRequest(ArrayList logRequests) {
        this.logRequests = logRequests;
    }

    @Override
    public final boolean equals(Object obj) {
        if (obj == this) {
            return true;
        }
        if (!(obj instanceof LogRequestBatch)) {
            return false;
        }
        return this.logRequests.equals(((BatchedLogRequest) obj).logRequests);
    }

    @Override
    public final int hashCode() {
        // The hash is the list's hash XORed with the constant 1000003, so two instances with equal
        // lists give equal hashes.
        return this.logRequests.hashCode() ^ 1000003;
    }

    @Override
    public final String toString() {
        return "BatchedLogRequest{logRequests=" + this.logRequests + "}";
    }
}
