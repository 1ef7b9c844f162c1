package unnamed;

import java.util.concurrent.atomic.AtomicBoolean;

public final class GuardedHolder {
    public final AtomicBoolean started = new AtomicBoolean(false);
    public GuardedTask task;
    public final Object lock = new Object();
    public Object value;
}
