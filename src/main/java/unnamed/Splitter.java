package unnamed;

/** Splits text at each occurrence of a separator character. */
public final class Splitter {
    public final CharEquals separator;

    public Splitter(CharEquals separator) {
        this.separator = separator;
    }

    public static Splitter on(CharEquals separator) {
        return new Splitter(separator);
    }
}
