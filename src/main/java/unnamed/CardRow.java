package unnamed;

/** A row that holds one value; PngChunkUtil.addNonEmpty collects the non-empty text ones. */
public final class CardRow {
    public Object value;

    public Object getValue() {
        return value;
    }
}
