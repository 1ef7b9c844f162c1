/*
 * Compares two Firestore values and reports equal, less, greater or a type mismatch. Nulls and
 * values of different type ranks give a mismatch, and only same-rank values reach the ordered
 * comparison.
 */
package unnamed;

public abstract class CompareUtils {
    public static final ComparatorGuard COMPARATOR = new ComparatorGuard(2, NodeUtil.INSTANCE, NodeUtil.class, "compare", "compare(Lcom/google/firestore/v1/Value;Lcom/google/firestore/v1/Value;)I", 0, (byte) 5);

    public static CompareResult compareValues(FirestoreValue value, FirestoreValue value2) {
        CompareResult compareResult = CompareResult.TYPE_MISMATCH;
        CompareResult compareResult4 = CompareResult.EQUAL;
        // Two nulls count as EQUAL, while one null against a value is a TYPE_MISMATCH rather than
        // an ordering.
        if (value == null) {
            if (value2 == null) {
                return compareResult4;
            }
            return compareResult;
        } else if (value2 == null) {
            return compareResult;
        } else {
            // Values of different ranks are never ordered against each other; e.g. ranks 2 and 5
            // return TYPE_MISMATCH.
            int typeRank = NodeUtil.typeRank(value);
            int typeRank2 = NodeUtil.typeRank(value2);
            if (typeRank != typeRank2) {
                return compareResult;
            }
            int compareSameRank = NodeUtil.compareSameRank(typeRank, value, value2);
            // Only the sign is kept: a result of -3 gives LESS_THAN, 7 gives GREATER_THAN, 0 gives
            // EQUAL.
            if (compareSameRank < 0) {
                return CompareResult.LESS_THAN;
            }
            if (compareSameRank > 0) {
                return CompareResult.GREATER_THAN;
            }
            return compareResult4;
        }
    }
}
