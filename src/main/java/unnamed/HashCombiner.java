package unnamed;

import java.util.Objects;

/** One step of a hash code over several fields: the value's hash is added, then multiplied. */
public final class HashCombiner {

    public static int combine(int hash, int multiplier, Object value) {
        return (hash + Objects.hashCode(value)) * multiplier;
    }
}
