/*
 * Process-wide singleton that owns one EntryRegistry. The registry's entry list starts as an empty
 * ArrayList.
 */
package unnamed;

import java.util.ArrayList;

public final class SharedContainer {

    public static final SharedContainer INSTANCE;

    public final EntryRegistry container;

    public SharedContainer() {
        EntryRegistry builder = new EntryRegistry();
        // The list is in place before the registry is stored in the final field, so
        // container.entries is non-null when the constructor returns.
        builder.entries = new ArrayList();
        this.container = builder;
    }

    static {
        SharedContainer instance = new SharedContainer();
        synchronized (SharedContainer.class) {
            INSTANCE = instance;
        }
    }
}
