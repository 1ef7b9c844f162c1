/*
 * Holds three boolean settings copied from a FlagsBuilder2. It turns them into a BooleanFlags
 * request through a Builder, and two instances are equal when all three flags match.
 */
package unnamed;

import java.util.Arrays;

public final class BooleanSettings {
    public final boolean isEnabled;
    public final boolean isMuted;
    public final boolean isPinned;

    public BooleanSettings(FlagsBuilder2 builder) {
        this.isEnabled = builder.flagOne;
        this.isMuted = builder.flagTwo;
        this.isPinned = builder.flagThree;
    }

    /**
     * isDefault and isActive are fixed to FALSE, so only the three stored flags vary between
     * requests.
     */
    public final BooleanFlags buildRequest() {
        Builder builder = new Builder((byte) 18);
        builder.isDefault = Boolean.FALSE;
        builder.isEnabled = this.isEnabled;
        builder.isMuted = this.isMuted;
        builder.isActive = Boolean.FALSE;
        builder.isPinned = this.isPinned;
        return new BooleanFlags(builder);
    }

    @Override public final boolean equals(Object obj) {
        if (obj == this) {
            return true;
        }
        if (obj instanceof BooleanSettings) {
            BooleanSettings booleanSettings = (BooleanSettings) obj;
            if (this.isEnabled == booleanSettings.isEnabled && this.isMuted == booleanSettings.isMuted && this.isPinned == booleanSettings.isPinned && ObjectsUtil.equal(null, null)) {
                return true;
            }
            return false;
        }
        return false;
    }

    @Override public final int hashCode() {
        // The FALSE and null entries are the same in every hash, so only the three flags change it
        // and equal settings give equal hashes.
        return Arrays.hashCode(new Object[] {Boolean.FALSE, this.isEnabled, this.isMuted, Boolean.FALSE, this.isPinned, null});
    }
}
