/*
 * Resolves one FlagsService when the class initializes and publishes it in flagsService. The
 * candidate iterator is built from an empty array, so no service is found and a new FlagsService()
 * is used. If there were candidates, the first would be taken and a second would fail the
 * at-most-one check.
 */
package unnamed;

import android.os.StrictMode;

import java.util.Arrays;
import java.util.Iterator;
import java.util.ServiceConfigurationError;

public abstract class FlagsServiceLoader
{

    public static final FlagsService flagsService;

    static
    {
        // Allows disk reads during lookup; the finally block restores the earlier policy even if
        // lookup throws.
        StrictMode.ThreadPolicy oldPolicy = StrictMode.allowThreadDiskReads();

        FlagsService service;
        boolean found;
        try {
            Iterator<FlagsService> services;
            try {
                services = Arrays.asList(new FlagsService[0]).iterator();
            } catch (Throwable t) {
                throw new ServiceConfigurationError(t.getMessage(), t);
            }

            found = services.hasNext();
            if (found) {
                service = services.next();
                Checks.checkState("Expected at most one FlagsService", !services.hasNext());
            } else {
                service = null;
            }
        } finally {
            StrictMode.setThreadPolicy(oldPolicy);
        }

        // Falls back to a default instance when no service is provided
        if (!found) {
            service = new FlagsService();
        }

        flagsService = service;
    }
}
