/*
 * Public state holder without methods; its worker is built around this instance, and CURRENT is
 * one thread-local slot shared across instances.
 */
package unnamed;

import java.util.ArrayList;

public final class EventChannel {

    public final ScanContext monitor = new ScanContext(0);
    
    public final ArrayList pending = new ArrayList<>();
    
    public final TypedDelegate2 worker = new TypedDelegate2(this, (byte) 4);
    
    public boolean paused = false;

    public static final ThreadLocal CURRENT = new ThreadLocal<>();

    public SharedHelper owner;
}
