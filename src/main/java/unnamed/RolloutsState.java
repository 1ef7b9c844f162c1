/*
 * Value wrapper around a list of rollout assignments, whose equality, hash and text form are all
 * derived from that list.
 */
package unnamed;

import java.util.List;

public final class RolloutsState extends RolloutsBase {
    public final List rolloutAssignments;

    public RolloutsState(List rolloutAssignments) {
        this.rolloutAssignments = rolloutAssignments;
    }

    @Override
    public final boolean equals(Object obj) {
        if (obj == this) {
            return true;
        }
        if (obj instanceof RolloutsBase) {
            return this.rolloutAssignments.equals(((RolloutsState) obj).rolloutAssignments);
        }
        return false;
    }

    @Override
    public final int hashCode() {
        // XORs the list hash with a fixed constant, so equal lists give equal hashes.
        return this.rolloutAssignments.hashCode() ^ 1000003;
    }

    @Override
    public final String toString() {
        return "RolloutsState{rolloutAssignments=" + this.rolloutAssignments + "}";
    }
}
