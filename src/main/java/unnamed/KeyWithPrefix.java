/*
 * Key descriptor that pairs LegacyKmsAeadParameters with the output prefix implied by its variant
 * and an optional id requirement. create checks the id against the variant. TINK needs an id and
 * gets a five-byte prefix. NO_PREFIX forbids an id and gets an empty prefix. Any other variant
 * throws GeneralSecurityException.
 */
package unnamed;

import java.nio.ByteBuffer;
import java.security.GeneralSecurityException;

public final class KeyWithPrefix extends KeyBase {

    public final LegacyKmsAeadParameters parameters;

    public final ByteArrayHolder2 outputPrefix;

    public final Integer idRequirement;

    /**
     * Stores the values as given without any checks; create is the path that validates them.
     */
    public KeyWithPrefix(LegacyKmsAeadParameters parameters, ByteArrayHolder2 outputPrefix, Integer idRequirement) {
        this.parameters = parameters;
        this.outputPrefix = outputPrefix;
        this.idRequirement = idRequirement;
    }

    public static KeyWithPrefix create(final LegacyKmsAeadParameters parameters, final Integer idRequirement)
            throws GeneralSecurityException {
        final Level2 variant = parameters.variant;
        final ByteArrayHolder2 outputPrefix;
        // Example: an id of 258 gives prefix bytes 1, 0, 0, 1, 2, because ByteBuffer writes the
        // int big-endian after the marker.
        if (variant == Level2.TINK) {
            // On an id mismatch the error is logged and null is returned instead of an exception,
            // so callers must handle a null key.
            if (idRequirement == null) {
                ErrorLogger.error("For given Variant TINK the value of idRequirement must be non-null");
                return null;
            }
            // Five-byte prefix: a marker byte followed by the key id
            outputPrefix =
                    ByteArrayHolder2.wrap(ByteBuffer.allocate(5).put((byte) 1).putInt(idRequirement.intValue()).array());
        } else if (variant == Level2.NO_PREFIX) {
            if (idRequirement != null) {
                ErrorLogger.error("For given Variant NO_PREFIX the value of idRequirement must be null");
                return null;
            }
            outputPrefix = ByteArrayHolder2.wrap(new byte[0]);
        } else {
            // Unknown variants throw, unlike an id mismatch.
            throw new GeneralSecurityException("Unknown Variant: ".concat(String.valueOf(variant)));
        }
        return new KeyWithPrefix(parameters, outputPrefix, idRequirement);
    }

    @Override
    public final KeyDataBase getParameters() {
        return parameters;
    }

    @Override
    public final Integer getIdRequirement() {
        return idRequirement;
    }

    @Override
    public final ByteArrayHolder2 getOutputPrefix() {
        return outputPrefix;
    }
}
