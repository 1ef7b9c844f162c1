/*
 * Creates a KeyWrapperBase primitive from key parameters; it may throw GeneralSecurityException.
 */
package unnamed;

import java.security.GeneralSecurityException;

public interface PrimitiveFactory3 {

    KeyWrapperBase createPrimitive(KeyParams params) throws GeneralSecurityException;
}
