/*
 * Value object wrapping a single variant. Equality, hashing and the id-requirement check all
 * depend on that variant alone.
 */
package unnamed;

import java.util.Objects;

/**
 * Parameters for XChaCha20Poly1305 encryption.
 */
public final class XChaCha20Poly1305Parameters
        extends KeysetParameters {

    public final Level2 variant;

    public XChaCha20Poly1305Parameters(Level2 variant) {
        this.variant = variant;
    }

    @Override
    public boolean hasIdRequirement() {
        // Every variant except NO_PREFIX requires an id.
        return variant != Level2.NO_PREFIX;
    }

    @Override
    public boolean equals(Object codecSource) {
        if (!(codecSource instanceof XChaCha20Poly1305Parameters)) {
            return false;
        }

        var other = (XChaCha20Poly1305Parameters) codecSource;
        // Compared with ==, so two parameter objects are equal only when they hold the identical
        // variant object.
        return other.variant == variant;
    }

    @Override
    public int hashCode() {
        // Hashing the class together with the variant keeps the hash consistent with equals.
        return Objects.hash(XChaCha20Poly1305Parameters.class, variant);
    }

    @Override
    public String toString() {
        return "XChaCha20Poly1305 Parameters (variant: " + variant + ")";
    }
}
