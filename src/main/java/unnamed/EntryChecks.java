package unnamed;

/**
 * The protocol-buffer lite runtime's requests to a message's dispatch method, by number: 1 get the
 * memoized initialized state, 2 set it, 3 build the field info, 4 new mutable instance, 5 new builder,
 * 6 get the default instance, 7 get the parser. The switch maps are sized by this list.
 */
public final class EntryChecks {
    private static final int[] VALUES = {1, 2, 3, 4, 5, 6, 7};

    private EntryChecks() {
    }

    public static int[] presetValuesCopy() {
        return VALUES.clone();
    }

    public static int[] allValues() {
        return VALUES.clone();
    }
}
