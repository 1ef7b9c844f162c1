/*
 * Static registration constants for KMS-backed AEAD keys. These are a class pair with a key
 * converter, a base key bound to the KmsAeadKey type URL, and a parameters converter, all built
 * once when the class loads.
 */
package unnamed;

public abstract class KmsAeadConstants {
    public static final BaseKey BASE_KEY;
    public static final ClassPair CLASS_PAIR;
    public static final ParametersConverter PARAMETERS_CONVERTER;

    static {
        CLASS_PAIR = new ClassPair(KeyWithPrefix.class, KmsBackedKey.class, new KeyConverter((byte) 23));
        ProtoMessage20.parser();
        BASE_KEY = new BaseKey(5, KmsBackedKey.class, "type.googleapis.com/google.crypto.tink.KmsAeadKey");
        PARAMETERS_CONVERTER = new ParametersConverter((byte) 5);
    }
}
