package unnamed;

/**
 * Processes delimiter runs (such as emphasis markers) of one character.
 */
public interface ky3 {
    /** The opening character. */
    char b();

    /** The closing character. */
    char e();

    /** The minimum run length this processor handles. */
    int c();

    /** Wraps the nodes between opening and closing, using delimiterUse characters of each. */
    void a(ded opening, ded closing, int delimiterUse);

    /** How many delimiter characters to use for this opener and closer; 0 for none. */
    int d(jy3 opener, jy3 closer);
}
