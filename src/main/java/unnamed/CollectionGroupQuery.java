/*
 * Filter named collection_group that carries a collection id and an operator; it becomes a
 * two-value argument list and compares by id and operator.
 */
package unnamed;

import java.util.Objects;

public final class CollectionGroupQuery extends FilterBase {
    public final String collectionId;

    public CollectionGroupQuery(String str, FilterOp op) {
        super("collection_group", op);
        Objects.requireNonNull(str);
        Objects.requireNonNull(op);
        this.collectionId = str;
    }

    @Override
    public final ArgumentList buildQuery(EvalContext q) {
        // The first value holds an empty string and the second a reference built from the
        // collection id; the evaluation context is not read.
        ValueBase[] values = new FirestoreValue[2];
        FirestoreValueBuilder builder = FirestoreValue.newBuilder();
        builder.setStringValue("");
        values[0] = builder.build();
        values[1] = NodeUtil.referenceValue(this.collectionId);
        return ArrayUtils.of(values);
    }

    @Override
    public final String describe() {
        // Gives the name followed by the id in parentheses, for example name(abc) for id abc.
        return new StringBuilder(this.name).append('(').append(collectionId).append(')').toString();
    }

    @Override
    public final boolean equals(Object that) {
        if (this == that) return true;
        if (!(that instanceof CollectionGroupQuery)) return false;
        CollectionGroupQuery other = (CollectionGroupQuery) that;
        if (SentinelUtils.equalsNullable(this.collectionId, other.collectionId) == false) {
            return false;
        }
        if (SentinelUtils.equalsNullable(this.op, other.op) == false) {
            return false;
        }
        return true;
    }

    @Override
    public final int hashCode() {
        // The operator is only null-checked; the hash mixes the id with FilterOps.DEFAULT, so
        // objects that are equal under equals still share a hash.
        int result = this.collectionId.hashCode() * 31;
        Objects.requireNonNull(this.op);
        return FilterOps.DEFAULT.hashCode() + result;
    }
}
