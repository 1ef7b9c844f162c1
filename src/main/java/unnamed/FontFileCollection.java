package unnamed;

/**
 * A font-family resource read as a list of font files, one entry per font element.
 */
public final class FontFileCollection implements FontFamilyOutcome {
    public final FontFileEntry[] entries;

    public FontFileCollection(FontFileEntry[] entries) {
        this.entries = entries;
    }
}
