/*
 * Builds one shared SpanMatch instance whose 32 entries are all 5 and exposes it as FIVE_BITS. The
 * array is created once, when the class loads.
 */
package unnamed;

public final class FiveFilledArray extends SpanMatch {
    public static final FiveFilledArray FIVE_BITS;

    static {
        int[] sizes = new int[32];
        for (int i = 0; i < 32; i++) {
            sizes[i] = 5;
        }
        FIVE_BITS = new FiveFilledArray(sizes);
    }

    public FiveFilledArray(int[] codeLengths) {
        super(codeLengths);
    }
}
