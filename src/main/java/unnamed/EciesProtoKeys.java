/*
 * Static holder built once at class load. It pairs the private and public key classes with their
 * proto or primitive classes and handlers, defines templates carrying type URLs, and creates a
 * parameters serializer.
 */
package unnamed;

public abstract class EciesProtoKeys {
    
    public static final ClassPair PRIVATE_KEY_MANAGER;
    
    public static final ClassPair PUBLIC_KEY_MANAGER;
    
    public static final BaseKey PUBLIC_KEY_TEMPLATE;
    
    public static final TaggedKey PRIVATE_KEY_TEMPLATE;
    
    public static final ParametersSerializer PARAMETERS_SERIALIZER;
    
    static {
        PRIVATE_KEY_MANAGER = new ClassPair(EciesPrivateKey.class, EciesPrivateKeyProto.class, new ProtoKeyHandler2((byte) 7));
        PUBLIC_KEY_MANAGER = new ClassPair(EciesPublicKey.class, Primitive.class, new ProtoKeyHandler((byte) 7));
        // Called only for its side effect. The returned parser is discarded, as is the one at the
        // similar call below.
        MessageConfig2.getParser();
        PRIVATE_KEY_TEMPLATE = new TaggedKey(3, EciesPrivateKeyProto.class, "type.googleapis.com/google.crypto.tink.EciesAeadHkdfPrivateKey");
        SettingsMessage3.parser();
        PUBLIC_KEY_TEMPLATE = new BaseKey(4, Primitive.class, "type.googleapis.com/google.crypto.tink.EciesAeadHkdfPublicKey");
        PARAMETERS_SERIALIZER = new ParametersSerializer((byte)  10);
    }
}
