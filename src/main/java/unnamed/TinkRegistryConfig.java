/*
 * At class load, creates the static registry entries for the XChaCha20-Poly1305 key type: a
 * primitive binding, a key-type entry with its type URL, a creation entry and a format entry.
 */
package unnamed;

public abstract class TinkRegistryConfig {
    public static final PrimitiveBinding keyManager;
    public static final KeyTypeEntry keyTemplate;
    public static final KeyCreationEntry serializer;
    public static final KeyFormatEntry parser;

    static {
        Class<XChaChaPrimitive> cls = XChaChaPrimitive.class;
        Class<ByteTransform2> cls2 = ByteTransform2.class;
        keyManager = new PrimitiveBinding(cls, cls2, new ModeFunction((byte) 28));
        // Called only for its side effect; the result is dropped.
        SettingsMessage8.parser();
        keyTemplate = new KeyTypeEntry(2, ByteTransform2.class, "type.googleapis.com/google.crypto.tink.XChaCha20Poly1305Key");
        serializer = new KeyCreationEntry();
        parser = new KeyFormatEntry((byte) 8);
    }
}
