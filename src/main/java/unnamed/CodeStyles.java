package unnamed;

/**
 * The code text styles: the default one that MonospaceSpan reads.
 */
public final class CodeStyles {
    public static final StyleConfig defaultStyle = new StyleConfig() {};

    private CodeStyles() {
    }
}
