/*
 * A mutation type that refuses to be applied or verified on its own: both calls report through
 * Preconditions6.fail with the same message. Equality, hashing and the string form rely on the
 * base class's field helpers, and equality also requires an exact class match.
 */
package unnamed;

public final class VerifyMutation extends BaseMutation {
    @Override
    public final ChangedFields applyMutation(TargetDocument document, ChangedFields previousFields, MutationContext context) {
        Preconditions6.fail("VerifyMutation should only be used in Transactions.");
        // The throw ends the method on every path, so no ChangedFields value is ever returned.
        throw null;
    }

    @Override
    public final void verifyMutation(TargetDocument document, MutationOutcome outcome) {
        Preconditions6.fail("VerifyMutation should only be used in Transactions.");
        throw null;
    }

    @Override
    public final ChangedFields getMutationResult() {
        // This mutation has no result fields to report.
        return null;
    }

    @Override
    public final boolean equals(Object obj) {
        if (this == obj) {
            return true;
        }
        // The exact class comparison keeps other BaseMutation subclasses with the same fields from
        // counting as equal.
        return obj != null && VerifyMutation.class == obj.getClass() && hasSameFields((VerifyMutation) obj);
    }

    @Override
    public final int hashCode() {
        return fieldsHashCode();
    }

    @Override
    public final String toString() {
        return "VerifyMutation{" + fieldsToString() + "}";
    }

    public VerifyMutation(MapKey mapKey, DocumentKeyType documentKeyType) {
        super(mapKey, documentKeyType);
    }
}
