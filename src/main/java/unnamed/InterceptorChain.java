/*
 * Wraps an array of font file entries as one font family outcome.
 */
package unnamed;

public final class InterceptorChain implements FontFamilyOutcome {

    public final FontFileEntry[] entries;

    public InterceptorChain(FontFileEntry[] entries) {
        this.entries = entries;
    }
}
