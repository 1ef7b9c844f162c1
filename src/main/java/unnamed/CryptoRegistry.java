/*
 * Static registry that, once the class initializes, holds a pairing of RequestResult with
 * EaxKeyRecord, a key template bound to the Tink AES-EAX key type URL, and a serializer.
 */
package unnamed;

public abstract class CryptoRegistry {
    public static final ClassPair keyTypeRegistry;
    public static final BaseKey aesEaxKeyTemplate;
    public static final KeyFormatHandler defaultSerializer;

    static {
        ClassPair classPair = new ClassPair(RequestResult.class, EaxKeyRecord.class, new KeyTypeDispatcher((byte) 19));
        keyTypeRegistry = classPair;
        ProtoConfigMessage.getDefaultInstance();
        aesEaxKeyTemplate = new BaseKey(2, EaxKeyRecord.class, "type.googleapis.com/google.crypto.tink.AesEaxKey");
        defaultSerializer = new KeyFormatHandler((byte) 1);
    }
}
