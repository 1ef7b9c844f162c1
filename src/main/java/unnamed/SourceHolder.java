/*
 * Holds a single ErrorCollector reference, fixed when the holder is built.
 */
package unnamed;

public final class SourceHolder {
    public final ErrorCollector source;

    public SourceHolder(ErrorCollector source) {
        this.source = source;
    }
}
