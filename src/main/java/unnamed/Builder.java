package unnamed;

/**
 * A builder whose kind says what it builds. Kind 18 builds a BooleanFlags request: the five flags
 * it is made of, each null until it is set.
 */
public final class Builder {
    public final byte kind;
    public Boolean isDefault;
    public Boolean isEnabled;
    public Boolean isMuted;
    public Boolean isActive;
    public Boolean isPinned;

    public Builder(byte kind) {
        this.kind = kind;
    }
}
