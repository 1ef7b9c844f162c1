/*
 * Immutable set of three boolean flags copied from a FlagsBuilder2, with DEFAULT built from a
 * builder given 0. Two instances are equal only when they have the exact same class and all three
 * flags match.
 */
package unnamed;

public final class ConfigFlags {
    public static final ConfigFlags DEFAULT = new FlagsBuilder2(0).build();
    public final boolean flagOne, flagTwo, flagThree;

    public ConfigFlags(FlagsBuilder2 builder) {
        this.flagOne = builder.flagOne;
        this.flagTwo = builder.flagTwo;
        this.flagThree = builder.flagThree;
    }

    @Override
    public final boolean equals(Object obj) {
        if (this == obj) {
            return true;
        }
        if (obj == null || ConfigFlags.class != obj.getClass()) {
            return false;
        }
        ConfigFlags other = (ConfigFlags) obj;
        return this.flagOne == other.flagOne && this.flagTwo == other.flagTwo && this.flagThree == other.flagThree;
    }

    @Override
    public final int hashCode() {
        // Packs the flags into bits 2, 1 and 0. For example, flagOne true, flagTwo false and
        // flagThree true gives 4+0+1 = 5, so each of the eight combinations hashes to a different
        // value.
        return (this.flagThree ? 1 : 0) + ((this.flagTwo ? 1 : 0) << 1) + ((this.flagOne ? 1 : 0) << 2);
    }
}
