/*
 * Immutable holder of five nullable Boolean flags copied from a builder, with value equality and
 * hashing over all five.
 */
package unnamed;

import java.util.Arrays;

public final class BooleanFlags {
    public final Boolean flagOne;
    public final Boolean flagTwo;
    public final Boolean flagThree;
    public final Boolean flagFour;
    public final Boolean flagFive;

    /**
     * Copies the builder's fields in a fixed order: isDefault to flagOne, isEnabled to flagTwo,
     * isMuted to flagThree, isActive to flagFour and isPinned to flagFive.
     */
    public BooleanFlags(Builder params) {
        this.flagOne = params.isDefault;
        this.flagTwo = params.isEnabled;
        this.flagThree = params.isMuted;
        this.flagFour = params.isActive;
        this.flagFive = params.isPinned;
    }

    @Override
    public final boolean equals(Object object) {
        if (object == this) {
            return true;
        }
        if (!(object instanceof BooleanFlags)) {
            return false;
        }
        BooleanFlags other = (BooleanFlags)object;
        // Two instances are equal only when every one of the five flag pairs passes
        // ObjectsUtil.equal.
        if (ObjectsUtil.equal(this.flagOne, other.flagOne) && ObjectsUtil.equal(this.flagTwo, other.flagTwo) && ObjectsUtil.equal(this.flagThree, other.flagThree) && ObjectsUtil.equal(this.flagFour, other.flagFour) && ObjectsUtil.equal(this.flagFive, other.flagFive)) {
            return true;
        }
        return false;
    }

    @Override
    public final int hashCode() {
        // Hashes the flags in the same order equals compares them, so equal objects get equal
        // hashes; Arrays.hashCode counts a null flag as 0.
        return Arrays.hashCode(new Object[]{this.flagOne, this.flagTwo, this.flagThree, this.flagFour, this.flagFive});
    }
}
