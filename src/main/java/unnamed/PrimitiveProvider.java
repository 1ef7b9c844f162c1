/*
 * Contract for building a primitive from a keyset request, failing with GeneralSecurityException.
 */
package unnamed;

import java.security.GeneralSecurityException;

public interface PrimitiveProvider {
    Object getPrimitive(KeysetRequest keysetRequest) throws GeneralSecurityException;
}
