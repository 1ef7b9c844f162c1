/*
 * Combines a stored Firestore value with a candidate and keeps the larger. Non-numeric candidates
 * are ignored. Two integers are compared as longs and yield a new integer value. Any other numeric
 * pair is compared as doubles, where a NaN candidate always wins and ties go to the candidate.
 */
package unnamed;

public final class MaxValueReducer extends NumericReducer {
    @Override
    public final FirestoreValue combine(FirestoreValue candidate, com.google.firebase.Timestamp parcelableLongInt) {
        FirestoreValue current = this.value;
        // A non-numeric candidate leaves the result unchanged.
        if (!NodeUtil.isNumber(candidate)) {
            return current;
        }

        if (NodeUtil.isInteger(candidate) && NodeUtil.isInteger(current)) {
            long result = Math.max(candidate.getIntegerValue(), currentLong());
            FirestoreValueBuilder builder = FirestoreValue.newBuilder();
            builder.setIntegerValue(result);
            return (FirestoreValue) builder.build();
        }

        double candidateValue = NodeUtil.isInteger(candidate)
                ? candidate.getIntegerValue()
                : candidate.getDoubleValue();
        double previousResult = currentDouble();
        // If the current value is NaN, it is kept unless the candidate is also NaN. Example:
        // integer candidate 3 against current double 3.0 compares 3.0 == 3.0, so the integer 3
        // candidate is returned.
        if (Double.isNaN(candidateValue) || !Double.isNaN(previousResult)
                && (candidateValue == previousResult || candidateValue > previousResult)) {
            return candidate;
        }
        return current;
    }

    public MaxValueReducer(FirestoreValue value) {
        super(value);
    }
}
