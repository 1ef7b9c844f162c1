/*
 * Builds shared static objects for the AES-CMAC key type once, at class load: a parameters
 * serializer, two ClassPair entries that pair ScheduledJobInfo with the parameter class and with
 * the key-data class, and a BaseKey tied to the AES-CMAC key type string.
 */
package unnamed;

public abstract class AesCmacRegistration {
    public static final ClassPair KEY_SERIALIZER;
    public static final BaseKey AES_CMAC_KEY_TYPE;
    public static final ClassPair PROTO_SERIALIZER;
    public static final ParametersSerializer REGISTRY;

    static {
        REGISTRY = new ParametersSerializer((byte)13);
        Class serializationType = ScheduledJobInfo.class;
        KEY_SERIALIZER = new ClassPair(serializationType, CmacParametersSpec.class, new MultiTypeCryptoHandler((byte)14));
        PROTO_SERIALIZER = new ClassPair(serializationType, CmacKeyData.class, new ProtoConverter((byte)14));
        // This call runs after both serializers are built and before the BaseKey is created.
        CryptoRuntime.ensureInitialized();
        AES_CMAC_KEY_TYPE = new BaseKey(2, CmacKeyData.class, "type.googleapis.com/google.crypto.tink.AesCmacKey");
    }
}
