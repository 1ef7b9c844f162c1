/*
 * Reads up to length bytes into data starting at offset.
 */
package unnamed;

public interface StreamReader {
    int readInto(byte[] data, int offset, int length) throws DataSourceException, CodedException, WrappedException4, CryptoException, ExceptionWithCode;
}
