package unnamed;

/** A source that OpenOnReadInputStream opens on its first read, reads from and closes. */
public interface ReadableSource {
    long open(SourceSpec spec) throws IndexedException, IoFormatException, EndOfDataException, CodedException3, WrappedException7;

    int read(byte[] buffer, int offset, int length) throws IndexedException, IoFormatException, EndOfDataException, CodedException3, WrappedException7, LimitException;

    void close() throws IndexedException, IoFormatException, EndOfDataException, CodedException3, WrappedException7;
}
