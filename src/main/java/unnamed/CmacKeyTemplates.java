/*
 * Registers serializers and parsers for CMAC parameters and keys, and converts between
 * OutputPrefixType and the TokenRequest variant. The four registrations are built once in the
 * static initializer. The two converters map TINK, LEGACY and CRUNCHY to each other, and RAW to
 * NO_PREFIX, and throw GeneralSecurityException for any other value.
 */
package unnamed;

import java.security.GeneralSecurityException;

public abstract class CmacKeyTemplates {
    public static final ParametersSerializerRegistration rawKeyManager;
    public static final ParametersParserRegistration tinkKeyManager;
    public static final KeySerializerRegistration legacyKeyManager;
    public static final KeyParserRegistration keyTemplateFactory;

    static {
        // The type URL is converted to bytes once and shared by both parser registrations, so
        // parameters and keys are parsed under the same identifier.
        ByteArrayValue typeUrl = TypeUrls.toBytes("type.googleapis.com/google.crypto.tink.AesCmacKey");
        rawKeyManager = new ParametersSerializerRegistration(CmacParameters.class, new ParametersSerializerFunction((byte) 1));
        tinkKeyManager = new ParametersParserRegistration(typeUrl, new ParametersParserFunction((byte) 1));
        legacyKeyManager = new KeySerializerRegistration(CmacKey.class, new KeySerializerFunction((byte) 1));
        keyTemplateFactory = new KeyParserRegistration(typeUrl, new KeyParserFunction((byte) 1));
    }

    /**
     * Matches on ordinal, not on the constant itself, so the result depends on the declaration
     * order of OutputPrefixType. Ordinal 0 and any ordinal above 4 reach the exception, whose
     * message carries the prefix type's number.
     */
    public static TokenRequest toVariant(OutputPrefixType prefixType) throws GeneralSecurityException {
        int ordinal = prefixType.ordinal();
        if (ordinal == 1) {
            return TokenRequest.TINK;
        }
        if (ordinal == 2) {
            return TokenRequest.LEGACY;
        }
        if (ordinal == 3) {
            return TokenRequest.NO_PREFIX;
        }
        if (ordinal == 4) {
            return TokenRequest.CRUNCHY;
        }
        throw new GeneralSecurityException(ProfileInfo.joinWithPrefix(prefixType.number(), "Unable to parse OutputPrefixType: "));
    }

    /**
     * Compares by identity. A null argument matches no branch and reaches the exception, with
     * "null" in the message from String.valueOf.
     */
    public static OutputPrefixType toOutputPrefixType(TokenRequest tokenRequest) throws GeneralSecurityException {
        if (TokenRequest.TINK == tokenRequest) {
            return OutputPrefixType.TINK;
        }
        if (TokenRequest.CRUNCHY == tokenRequest) {
            return OutputPrefixType.CRUNCHY;
        }
        if (TokenRequest.NO_PREFIX == tokenRequest) {
            return OutputPrefixType.RAW;
        }
        if (TokenRequest.LEGACY == tokenRequest) {
            return OutputPrefixType.LEGACY;
        }
        throw new GeneralSecurityException("Unable to serialize variant: ".concat(String.valueOf(tokenRequest)));
    }
}
