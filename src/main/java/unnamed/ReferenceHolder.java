package unnamed;

import java.util.concurrent.atomic.AtomicReference;

public abstract class ReferenceHolder {
    public static final AtomicReference first = new AtomicReference<>();
    public static final AtomicReference second = new AtomicReference<>();
}
