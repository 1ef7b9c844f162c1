/*
 * A filter named "limit" that holds one int. Evaluating it wraps the Response2 from
 * DefaultConfig.fromInt(limit) in a one-element array value, and describe() prints the name and
 * the limit, so 5 gives name(5).
 */
package unnamed;

public final class LimitExpression extends FilterBase {

    public final int limit;

    public LimitExpression(int limit, FilterOp op) {
        super("limit", op);
        this.limit = limit;
    }

    @Override
    public StreamValue evaluate(EvalContext context) {
        Response2 interval = DefaultConfig.fromInt(limit);
        return ValueFactory.create(new Response2[]{interval});
    }

    @Override
    public String describe() {
        return name + '(' + limit + ')';
    }

    @Override
    public boolean equals(Object o) {
        if (this == o) return true;
        if (!(o instanceof LimitExpression)) return false;
        LimitExpression other = (LimitExpression) o;
        // Two instances are equal only when both the limit and the inherited operand match, with
        // Equality.areEqual comparing the operands.
        if (limit != other.limit) return false;
        if (!Equality.areEqual(operand, other.operand)) return false;
        return true;
    }

    @Override
    public int hashCode() {
        // A limit of 5 hashes to 5 * 31 plus OperandKinds.BASE.hashCode().
        int result = limit;
        result = (result * 31) + OperandKinds.BASE.hashCode();
        return result;
    }

}
