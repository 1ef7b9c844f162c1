/*
 * Builds serialized key templates for an ECIES private key type. buildTemplate nests the
 * parameters inside out: a params message (NIST P-256 curve, SHA-256 hash, salt), then a
 * key-params message carrying the inner key type, then a settings message that joins those two
 * with the point format, and finally a payload wrapper. That payload is serialized as the value of
 * a TokenMessage, alongside the type URL and mode. The static initializer runs buildTemplate on
 * class load and keeps the uncompressed, primary-key-type, mode 2 result as DEFAULT_TEMPLATE.
 */
package unnamed;

public abstract class EciesKeyTemplates {

    // Type URL of the ECIES private key.
    private static final String PRIVATE_TYPE_URL =
            "type.googleapis.com/google.crypto.tink.EciesAeadHkdfPrivateKey";

    /**
     * Set once in the static block from uncompressed points, KeyTypes.PRIMARY_TEMPLATE, mode 2 and
     * a zero-length salt.
     */
    public static final TokenMessage DEFAULT_TEMPLATE;

    static {
        byte[] salt = new byte[0];
        TokenMessage keyType = KeyTypes.PRIMARY_TEMPLATE;
        PointEncoding uncompressed = PointEncoding.UNCOMPRESSED;
        DEFAULT_TEMPLATE = buildTemplate(uncompressed, keyType, 2, salt);
        buildTemplate(PointEncoding.COMPRESSED, keyType, 4, salt);
        buildTemplate(uncompressed, KeyTypes.ALTERNATE_TEMPLATE, 2, salt);
    }

    /**
     * The method takes no state beyond its arguments, so each call returns a new TokenMessage. The
     * mode goes straight into the outer message, and the salt is copied into the params message.
     */
    public static TokenMessage buildTemplate(
            final PointEncoding pointFormat,
            final TokenMessage keyType,
            final int mode,
            final byte[] salt) {
        MessageBuilder payloadBuilder = PayloadMessage.newBuilder();
        MessageBuilder paramsBuilder = ParamsBuilder.newBuilder();
        // Each static setter that writes into a builder's message field is preceded by
        // ensureMutable on that builder. Keep that pairing when adding or reordering fields.
        paramsBuilder.ensureMutable();
        ParamsBuilder.setCurve((ParamsBuilder) paramsBuilder.message, CurveType.NIST_P256);
        paramsBuilder.ensureMutable();
        ParamsBuilder.setHash((ParamsBuilder) paramsBuilder.message, DigestType.SHA256);
        // Copies the whole salt array, from offset 0 to salt.length. An empty salt gives an empty
        // byte slice.
        ByteSlice saltBytes = ByteString3.copyFrom(0, salt.length, salt);
        paramsBuilder.ensureMutable();
        ParamsBuilder.setSalt((ParamsBuilder) paramsBuilder.message, saltBytes);
        ParamsBuilder params = (ParamsBuilder) paramsBuilder.build();

        MessageBuilder keyParamsBuilder = KeyParamsBuilder.newBuilder();
        keyParamsBuilder.ensureMutable();
        KeyParamsBuilder.setKeyType((KeyParamsBuilder) keyParamsBuilder.message, keyType);
        KeyParamsBuilder keyParams = (KeyParamsBuilder) keyParamsBuilder.build();

        MessageBuilder deviceSettingsBuilder = DeviceSettingsMessage.newBuilder();
        deviceSettingsBuilder.ensureMutable();
        // The params message built above goes in as the device info, and the key-params message
        // goes in as the settings.
        DeviceSettingsMessage.setDeviceInfo((DeviceSettingsMessage) deviceSettingsBuilder.message, params);
        deviceSettingsBuilder.ensureMutable();
        DeviceSettingsMessage.setSettings((DeviceSettingsMessage) deviceSettingsBuilder.message, keyParams);
        deviceSettingsBuilder.ensureMutable();
        DeviceSettingsMessage.setFormat((DeviceSettingsMessage) deviceSettingsBuilder.message, pointFormat);
        DeviceSettingsMessage deviceSettingsMessage = (DeviceSettingsMessage) deviceSettingsBuilder.build();

        payloadBuilder.ensureMutable();
        PayloadMessage.setPayload((PayloadMessage) payloadBuilder.message, deviceSettingsMessage);
        SerializableMessage keyFormat = (PayloadMessage) payloadBuilder.build();

        KeyDataBuilder msgOut = TokenMessage.newBuilder();
        // Read only for its side effect of initializing EciesProtoKeys.
        Object pair = EciesProtoKeys.PRIVATE_KEY_MANAGER;
        msgOut.setTypeUrl(PRIVATE_TYPE_URL);
        msgOut.setMode(mode);
        // The value is the serialized nested payload, so it must be parsed with the same nesting:
        // payload, then settings, then params and key params.
        msgOut.setValue(keyFormat.toByteString());
        return (TokenMessage) msgOut.build();
    }
}
