/*
 * A single-method contract that turns two byte arrays into a result array and may fail with a
 * GeneralSecurityException.
 */
package unnamed;

import java.security.GeneralSecurityException;

public interface ByteTransform2 {
    byte[] apply(byte[] rawAd, byte[] additionalInputs) throws GeneralSecurityException;
}
