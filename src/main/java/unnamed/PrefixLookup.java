package unnamed;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;
import java.util.Map;

/**
 * The keyset's primitives grouped by output prefix (empty for raw keys, 5 bytes otherwise). A
 * ciphertext's entries are those whose 5-byte prefix it starts with, then the raw ones.
 */
public final class PrefixLookup {
    public final Map<ByteArrayHolder2, List<DpgHolder>> entries;

    public PrefixLookup(Map<ByteArrayHolder2, List<DpgHolder>> entries) {
        this.entries = entries;
    }

    public final Iterable<DpgHolder> getEntries(byte[] ciphertext) {
        List<DpgHolder> result = new ArrayList<>();
        if (ciphertext.length >= 5) {
            List<DpgHolder> prefixed = entries.get(ByteArrayHolder2.wrap(Arrays.copyOf(ciphertext, 5)));
            if (prefixed != null) {
                result.addAll(prefixed);
            }
        }
        List<DpgHolder> raw = entries.get(ByteArrayHolder2.wrap(new byte[0]));
        if (raw != null) {
            result.addAll(raw);
        }
        return result;
    }
}
