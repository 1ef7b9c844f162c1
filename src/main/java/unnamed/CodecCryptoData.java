package unnamed;

/**
 * Encryption data of a secure codec input buffer.
 */
public class CodecCryptoData {
}
