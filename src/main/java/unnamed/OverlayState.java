/*
 * Value pairing an int largestBatchId with a BaseMutation. equals and hashCode both use the two
 * fields.
 */
package unnamed;

public final class OverlayState {

    public final int largestBatchId;

    public final BaseMutation mutation;

    public OverlayState(int largestBatchId, BaseMutation mutation) {
        this.largestBatchId = largestBatchId;
        this.mutation = mutation;
    }

    @Override
    public final boolean equals(Object o) {
        // Identity returns true at once. Otherwise the labeled block is left early only when both
        // the batch ids and the mutations match, keeping bool true. Every other path falls through
        // to false.
        if (o != this) {
            int batchId;
            boolean bool;
            label34:
            {
                if (o instanceof OverlayState) {
                    OverlayState o2 = (OverlayState) o;
                    batchId = this.largestBatchId;
                    bool = true;
                    int otherBatchId = o2.largestBatchId;
                    BaseMutation mutation1 = this.mutation;
                    BaseMutation mutation2 = o2.mutation;
                    // The mutation of this object must be non-null, because equals is called on
                    // it.
                    if (batchId == otherBatchId && mutation1.equals(mutation2)) {
                        break label34;
                    }
                }

                bool = false;
            }

            return bool;
        } else {
            return true;
        }
    }

    @Override
    public final int hashCode() {
        // Uses the same fields as equals: the batch id XOR 1000003, times 1000003, XOR the
        // mutation's hash; int overflow simply wraps.
        return (this.largestBatchId ^ 1000003) * 1000003 ^ this.mutation.hashCode();
    }

    @Override
    public final String toString() {
        // Produces text of the form Overlay{largestBatchId=N, mutation=M}.
        StringBuilder builder = new StringBuilder("Overlay{largestBatchId=");
        builder.append(this.largestBatchId);
        builder.append(", mutation=");
        builder.append(this.mutation);
        builder.append("}");
        return builder.toString();
    }
}
