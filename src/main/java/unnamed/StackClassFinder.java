/*
 * Finds the class of a caller from the VM stack and holds one shared lookup strategy. The static
 * block probes for VMStack support and reads the build fingerprint before setting the strategy.
 * getStackClassName asks VMStack for the calling class and returns its name.
 */
package unnamed;

import android.os.Build;

import dalvik.system.VMStack;

public final class StackClassFinder extends CallerFinder {
    public static final LookupStrategy helper;

    static {
        // The probe results are not used; the strategy below is always the same.
        try {
            Class.forName("dalvik.system.VMStack").getMethod("getStackClass2", new Class[0]);
            String stackClassName = getStackClassName();
            ExpectedCaller.class.getName().equals(stackClassName);
        } catch (Throwable t) {}
        String fingerprint = Build.FINGERPRINT;
        if (fingerprint != null) {
            "robolectric".equals(fingerprint);
        }
        helper = new LookupStrategy((byte) 2);
    }

    public static String getStackClassName() {
        // Any failure, such as the method being absent on this runtime, yields null instead of an
        // exception.
        try {
            return VMStack.getStackClass2().getName();
        } catch (Throwable t) {
            return null;
        }
    }
}
