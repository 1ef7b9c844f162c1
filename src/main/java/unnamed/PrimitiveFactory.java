/*
 * Creates a primitive from RangeChecks parameters, reporting failures as GeneralSecurityException.
 */
package unnamed;

import java.security.GeneralSecurityException;

public interface PrimitiveFactory {
    Object newPrimitive(RangeChecks params) throws GeneralSecurityException;
}
