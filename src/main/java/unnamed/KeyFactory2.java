/*
 * Builds a RangeChecks from KeyParams, reporting failures as GeneralSecurityException.
 */
package unnamed;

import java.security.GeneralSecurityException;

public interface KeyFactory2
{
    RangeChecks create(final KeyParams keyFormat)
            throws GeneralSecurityException;
}
