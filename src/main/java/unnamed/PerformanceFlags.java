package unnamed;

import org.telegram.messenger.SharedConfig;

/**
 * The heavier visual effects (animated gradients, blur, particles and the like), one bit each,
 * and whether this device runs them: all of them, except on a device of the low performance
 * class, which runs none.
 */
public final class PerformanceFlags {

    private PerformanceFlags() {
    }

    /** Whether every effect in flags is on. */
    public static boolean isEnabled(int flags) {
        return SharedConfig.getDevicePerformanceClass() != SharedConfig.PERFORMANCE_CLASS_LOW;
    }
}
