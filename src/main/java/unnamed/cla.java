package unnamed;

/**
 * A byte range of a media URI: start, length (-1 for to the end) and the URI reference, which
 * may be relative to a base URI.
 */
public final class cla {
    public final long start;
    public final long length;
    public final String referenceUri;

    public cla(long start, long length, String referenceUri) {
        this.start = start;
        this.length = length;
        this.referenceUri = referenceUri == null ? "" : referenceUri;
    }
}
