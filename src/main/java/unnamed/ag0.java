package unnamed;

/**
 * Value type compared field by field. a, b and c are dereferenced in equals and hashCode, so they
 * must be non-null.
 */
public final class ag0 extends vg3 {

    public final RolloutVariantBase a;

    public final String b;

    public final String c;

    public final long d;

    public ag0(RolloutVariantBase a, String b, String c, long d) {
        this.a = a;
        this.b = b;
        this.c = c;
        this.d = d;
    }

    @Override
    public final boolean equals(Object obj) {
        ag0 other;
        if (obj == this) {
            return true;
        }
        if (obj instanceof vg3) {
            other = (ag0) ((vg3) obj);
            if (this.a.equals(other.a)) {
                if (this.b.equals(other.b) && this.c.equals(other.c) && this.d == other.d) {
                    return true;
                }
            }
        }
        return false;
    }

    @Override
    public final int hashCode() {
        // Mixes each field with the 1000003 multiplier. The long is folded to an int by xoring its
        // high and low 32 bits.
        return ((((((this.a.hashCode() ^ 1000003) * 1000003) ^ this.b.hashCode()) * 1000003) ^ this.c.hashCode()) * 1000003) ^ ((int) (this.d ^ (this.d >>> 32)));
    }

    @Override
    public final String toString() {
        StringBuilder builder = new StringBuilder("RolloutAssignment{rolloutVariant=");
        builder.append(this.a);
        builder.append(", parameterKey=");
        builder.append(this.b);
        builder.append(", parameterValue=");
        builder.append(this.c);
        builder.append(", templateVersion=");
        return StringBuilders.appendAndClose(builder, this.d, "}");
    }
}
