/*
 * Builds the key wrapper, key format and key manager for the ChaCha20Poly1305 key type when the
 * class loads.
 */
package unnamed;

public abstract class ChaCha20Poly1305Templates{
    public static final PrimitiveWrapper cipherKeyManager = new PrimitiveWrapper(KeyProto.class, KmsEnvelopeAeadKey.class, new KeySerializer((byte) 27));
    public static final KeyFormat keyFormat = new KeyFormat((byte) 4);

    static {
        // Static initializers run in textual order, so this runs after the first two fields and
        // before keyTemplate.
        ProtoBaseMessage.parser();
    }

    public static final KeyManager keyTemplate = new KeyManager(2, KmsEnvelopeAeadKey.class, "type.googleapis.com/google.crypto.tink.ChaCha20Poly1305Key");
}
