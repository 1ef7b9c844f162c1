package unnamed;

/**
 * Key parameters that only name the output prefix variant (TINK or NO_PREFIX) of their keys.
 */
public final class PrefixParameters extends KeyDataBase {
    public final Level2 variant;

    public PrefixParameters(Level2 variant) {
        this.variant = variant;
    }
}
