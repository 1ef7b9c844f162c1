package unnamed;

import org.commonmark.internal.util.Parsing;

/** Character scans over the markup's text (commonmark's own scans). */
public final class CharSearch {
    private CharSearch() {
    }

    /** The index of the first character from start (before end) that is not c, or end. */
    public static int skip(char c, int start, int end, CharSequence text) {
        return Parsing.skip(c, text, start, end);
    }
}
