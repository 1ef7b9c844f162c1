package unnamed;

import java.util.Map;
import java.util.function.ToIntFunction;

/** Maps a map entry to the hash of its key, so entries sort in the order of their key hashes. */
public final class IntMapper implements ToIntFunction {

    public final byte kind;

    public IntMapper(byte kind) {
        this.kind = kind;
    }

    @Override
    public final int applyAsInt(Object value) {
        return ((Map.Entry) value).getKey().hashCode();
    }
}
