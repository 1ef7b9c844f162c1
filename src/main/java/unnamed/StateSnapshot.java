/*
 * Immutable value object with four long fields, two int fields, two EventResult fields and two
 * TileKey fields. Equality and hashing both use all ten fields, so two snapshots are equal only
 * when every field matches.
 */
package unnamed;

import java.util.Objects;

public final class StateSnapshot {
    public final EventResult fee;
    public final long lastSeenAt;
    public final TileKey price;
    public final long startTime;
    public final EventResult unit;
    public final long expiresAt;
    public final int quantity;
    public final TileKey discount;
    public final long updatedAt;
    public final int count;

    /**
     * The parameter order differs from the field order: rateA is stored in price and rateB in
     * discount. Callers must follow the parameter order, not the field names.
     */
    public StateSnapshot(long startTime, EventResult unit, int count, TileKey rateA, long updatedAt, EventResult fee, int quantity, TileKey rateB, long expiresAt, long lastSeenAt) {
        this.startTime = startTime;
        this.unit = unit;
        this.count = count;
        this.price = rateA;
        this.expiresAt = expiresAt;
        this.fee = fee;
        this.quantity = quantity;
        this.discount = rateB;
        this.updatedAt = updatedAt;
        this.lastSeenAt = lastSeenAt;
    }

    @Override
    public final boolean equals(Object obj) {
        // Identity, then null and exact class, then primitive fields, then references.
        if (this == obj) {
            return true;
        }
        if (obj == null || StateSnapshot.class != obj.getClass()) {
            return false;
        }
        StateSnapshot other = (StateSnapshot) obj;
        // unit is compared with its own equals, so it must not be null here or the call throws
        // NullPointerException. The other three references use Objects.equals, so null is allowed
        // and two nulls count as equal.
        if (this.startTime != other.startTime || this.count != other.count || this.expiresAt != other.expiresAt || this.quantity != other.quantity || this.updatedAt != other.updatedAt || this.lastSeenAt != other.lastSeenAt || !this.unit.equals(other.unit) || !Objects.equals(this.price, other.price) || !Objects.equals(this.fee, other.fee) || !Objects.equals(this.discount, other.discount)) {
            return false;
        }
        return true;
    }

    @Override
    public final int hashCode() {
        // Hashing uses the same ten fields as equals, so equal snapshots get equal hashes;
        // Objects.hash accepts null fields.
        return Objects.hash(Long.valueOf(this.startTime), this.unit, Integer.valueOf(this.count), this.price, Long.valueOf(this.expiresAt), this.fee, Integer.valueOf(this.quantity), this.discount, Long.valueOf(this.updatedAt), Long.valueOf(this.lastSeenAt));
    }
}
