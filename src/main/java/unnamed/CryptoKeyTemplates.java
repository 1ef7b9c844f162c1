/*
 * Builds static key-type constants once, when the class loads: a KeyFormat, two d1j values that
 * pair CmacKeyHandle with a streaming and a plain MAC primitive class, and a d0j for MacPrimitive
 * and the Tink AES-CMAC key type URL, which is created after ProtoConfig3.register() runs.
 */
package unnamed;

public abstract class CryptoKeyTemplates {

    public static final d1j AES_KEY_TYPE;
    public static final d1j AES_PARAMS_TYPE;
    public static final KeyFormat FACTORY;
    public static final d0j AES_CMAC_KEY_TYPE;

    static {
        FACTORY = new KeyFormat((byte) 10);
        Class<CmacKeyHandle> clPgcp = CmacKeyHandle.class;
        Class<StreamingMacPrimitive> clOaed = StreamingMacPrimitive.class;
        ProtoKeyHandler pgcpHandler = new ProtoKeyHandler((byte) 0);
        AES_KEY_TYPE = new d1j(clPgcp, clOaed, pgcpHandler);
        AES_PARAMS_TYPE = new d1j(CmacKeyHandle.class, MacPrimitive.class, new ProtoKeyHandler2((byte) 0));
        ProtoConfig3.register();
        AES_CMAC_KEY_TYPE = new d0j(2, MacPrimitive.class, "type.googleapis.com/google.crypto.tink.AesCmacKey");
    }
}
