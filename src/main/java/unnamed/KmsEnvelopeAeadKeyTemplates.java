/*
 * Holds static descriptors for the KMS envelope AEAD key type. They are built once, when the class
 * loads, right after CryptoSetup.ensureRegistered has run.
 */
package unnamed;

public abstract class KmsEnvelopeAeadKeyTemplates {
    public static final KeyTypeDescriptor keyManager;
    public static final KeyPrimitiveBinding primitiveWrapper;
    public static final KeyFormat keyTemplate;

    static {
        // Runs before any descriptor below is constructed.
        CryptoSetup.ensureRegistered();
        keyManager = new KeyTypeDescriptor(2, ByteTransform2.class, "type.googleapis.com/google.crypto.tink.KmsEnvelopeAeadKey");
        keyTemplate = new KeyFormat((byte) 6);
        primitiveWrapper = new KeyPrimitiveBinding(KmsEnvelopeKey.class, ByteTransform2.class, new KeyFormatFactory((byte) 27));
    }
}
