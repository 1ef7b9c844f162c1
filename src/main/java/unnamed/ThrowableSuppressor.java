/*
 * Attaches one throwable to another as suppressed. Both must be non-null, and a throwable is never
 * added to itself. Below SDK 19 the cached reflective method is used and nothing happens if it is
 * missing; otherwise, including an unknown SDK version, the direct call is used.
 */
package unnamed;

import java.lang.reflect.Method;

public abstract class ThrowableSuppressor {
    public static void addSuppressedSafely(Throwable target, Throwable suppressed) {
        target.getClass();
        suppressed.getClass();
        // Skipping self-suppression matters because addSuppressed throws IllegalArgumentException
        // for the same instance.
        if (target != suppressed) {
            Integer sdkVersion = PlatformInfo.sdkVersion;
            if (sdkVersion != null && sdkVersion.intValue() < 19) {
                Method addSuppressed = SuppressedMethodHolder.addSuppressedMethod;
                if (addSuppressed != null) {
                    try {
                        addSuppressed.invoke(target, suppressed);
                    } catch (Throwable thrown) {
                        // Anything the reflective call throws is rethrown as is, without a checked
                        // wrapper.
                        throw sneakyThrow(thrown);
                    }
                }
            } else {
                target.addSuppressed(suppressed);
            }
        }
    }

    // Rethrows the reflective call's exception unchanged without declaring it
    @SuppressWarnings("unchecked")
    private static <T extends Throwable> RuntimeException sneakyThrow(Throwable thrown) throws T {
        throw (T) thrown;
    }
}
