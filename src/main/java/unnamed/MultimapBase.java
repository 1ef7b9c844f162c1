package unnamed;

/**
 * The base of the bundled collection library's multimaps that keep a map from each key to a
 * collection of its values (MultiValueMap). Like AbstractMultimap2, its constructor takes an int
 * that it does not use.
 */
public abstract class MultimapBase {

    public MultimapBase(int unused) {
    }
}
