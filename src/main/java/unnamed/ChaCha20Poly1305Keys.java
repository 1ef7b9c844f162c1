/*
 * Holds the Tink registration objects for ChaCha20-Poly1305: bindings for the parameters and key
 * classes and for their serialized forms under one type URL, plus helpers that map between key
 * prefix variants and output prefix types. serializeVariant and parseVariant throw
 * GeneralSecurityException on any value they do not list. The class also carries two small
 * argument checks.
 */
package unnamed;

import java.security.GeneralSecurityException;

public abstract class ChaCha20Poly1305Keys {
    public static final ParametersBinding keyManager =
            new ParametersBinding(ChaChaPolyParams.class, new ProtoKeyHandler((byte) 4));

    public static final ParametersTypeBinding keySerializer =
            new ParametersTypeBinding("type.googleapis.com/google.crypto.tink.ChaCha20Poly1305Key", new ProtoParamsHandler((byte) 4));

    public static final KeyBinding protoKeyManager =
            new KeyBinding(ChaChaPolyKey.class, new ProtoKeyHandler2((byte) 4));

    public static final KeyTypeBinding keyRegistration =
            new KeyTypeBinding(
                    "type.googleapis.com/google.crypto.tink.ChaCha20Poly1305Key", new KeyTemplateRegistry2((byte) 5));

    /**
     * Maps each of the three known variants to its output prefix type, for example
     * NO_PREFIX_DEFAULT to RAW; any other variant, including null, throws.
     */
    public static OutputPrefixType serializeVariant(KeyPrefix variant) throws GeneralSecurityException {
        if (variant == KeyPrefix.TINK_DEFAULT) {
            return OutputPrefixType.TINK;
        }
        if (variant == KeyPrefix.CRUNCHY_DEFAULT) {
            return OutputPrefixType.CRUNCHY;
        }
        if (variant == KeyPrefix.NO_PREFIX_DEFAULT) {
            return OutputPrefixType.RAW;
        }
        throw new GeneralSecurityException("Unable to serialize variant: " + variant);
    }

    /**
     * Both OutputPrefixType.CRUNCHY and OutputPrefixType.LEGACY parse to CRUNCHY_DEFAULT, which serializes back to OutputPrefixType.CRUNCHY, so OutputPrefixType.LEGACY does
     * not round-trip.
     */
    public static KeyPrefix parseVariant(OutputPrefixType prefix) throws GeneralSecurityException {
        if (prefix == OutputPrefixType.TINK) {
            return KeyPrefix.TINK_DEFAULT;
        }
        if (prefix == OutputPrefixType.CRUNCHY) {
            return KeyPrefix.CRUNCHY_DEFAULT;
        }
        if (prefix == OutputPrefixType.LEGACY) {
            return KeyPrefix.CRUNCHY_DEFAULT;
        }
        if (prefix == OutputPrefixType.RAW) {
            return KeyPrefix.NO_PREFIX_DEFAULT;
        }
        throw new GeneralSecurityException("Unable to parse OutputPrefixType: " + prefix);
    }

    /**
     * Throws IllegalArgumentException naming the value, so checkNonNegative(-1, "size") fails with
     * "size cannot be negative but was: -1"; zero passes.
     */
    public static void checkNonNegative(int value, String name) {
        if (value < 0) {
            throw new IllegalArgumentException(name + " cannot be negative but was: " + value);
        }
    }

    /**
     * Only the first null is reported: an entry with both key and value null gets the null-key
     * message, and the value is checked only once the key is non-null.
     */
    public static void checkEntry(Object k, Object v) {
        if (k == null) {
            TaggedAdapter.failNull("null key in entry: null=" + v);
        } else if (v == null) {
            TaggedAdapter.failNull("null value in entry: " + k + "=null");
        }
    }

}
