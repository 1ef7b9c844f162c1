/*
 * Wraps a context to look up package info by name and flags, rethrowing the package manager's
 * not-found exception without declaring it.
 */
package unnamed;

import android.content.Context;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;

/**
 * Reads package info through the package manager of a context. A package that is not installed
 * gives PackageManager.NameNotFoundException, passed on as it is.
 */
public final class PackageInfoProvider {
    public final Context context;

    public PackageInfoProvider(Context context) {
        this.context = context;
    }

    public static PackageInfoProvider of(Context context) {
        // Keeps the application context when there is one, falling back to the context passed in.
        return new PackageInfoProvider(context.getApplicationContext() != null ? context.getApplicationContext() : context);
    }

    public static PackageInfoProvider get(Context context) {
        return of(context);
    }

    public static PackageInfoProvider getInstance(Context context) {
        return of(context);
    }

    public final PackageInfo getPackageInfo(int flags, String packageName) {
        try {
            return context.getPackageManager().getPackageInfo(packageName, flags);
        } catch (PackageManager.NameNotFoundException e) {
            // The throw is never reached by a return; it tells the compiler the catch ends here,
            // while rethrow itself throws the exception.
            throw PackageInfoProvider.<RuntimeException>rethrow(e);
        }
    }

    @SuppressWarnings("unchecked")
    private static <T extends Throwable> T rethrow(Throwable e) throws T {
        throw (T) e;
    }
}
