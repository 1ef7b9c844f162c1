package unnamed;

/**
 * A canonical Huffman code of the inflater, given by the code length in bits of each symbol (0 for
 * a symbol that does not occur), as the fixed tables (FixedLiteralTree, FiveFilledArray) and the
 * dynamic ones read from a block header define it.
 */
public class SpanMatch {

    public final int[] codeLengths;

    public SpanMatch(int[] codeLengths) {
        this.codeLengths = codeLengths;
    }
}
