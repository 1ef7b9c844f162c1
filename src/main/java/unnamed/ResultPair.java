/*
 * Holds a TypedHolder key together with a TokenException config.
 */
package unnamed;

public final class ResultPair {
    public final TypedHolder key;
    public final TokenException config;

    public ResultPair(TypedHolder key, TokenException config) {
        this.config = config;
        this.key = key;
    }
}
