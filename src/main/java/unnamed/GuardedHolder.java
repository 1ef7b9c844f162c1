/*
 * Pairs a GuardedTask with an atomic started flag that begins false.
 */
package unnamed;

import java.util.concurrent.atomic.AtomicBoolean;

public final class GuardedHolder {
    public final AtomicBoolean started = new AtomicBoolean(false);
    public GuardedTask task;
}
