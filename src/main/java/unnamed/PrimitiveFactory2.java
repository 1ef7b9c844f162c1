/*
 * Creates a primitive of the requested class from a Callback8, or fails with
 * GeneralSecurityException.
 */
package unnamed;

import java.security.GeneralSecurityException;

public interface PrimitiveFactory2 {
    Object getPrimitive(Callback8 callback8, Class cls) throws GeneralSecurityException;
}
