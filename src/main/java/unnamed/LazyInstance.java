/*
 * Holds two singletons: one built eagerly when the class loads, and one built lazily by
 * getInstance under double-checked locking.
 */
package unnamed;

import java.util.Collections;
import java.util.Map;

public final class LazyInstance {

    /**
     * volatile lets the unlocked first read in getInstance see a fully published object.
     */
    public static volatile LazyInstance instance;
    public static final LazyInstance defaultInstance;

    static {
        LazyInstance created = new LazyInstance();
        Map map = Collections.EMPTY_MAP;
        defaultInstance = created;
    }

    public static LazyInstance getDefaultInstance() {
        ExtensionRegistry config = ExtensionRegistry.EMPTY;
        return defaultInstance;
    }

    /**
     * The object returned here is separate from defaultInstance. A second check inside the lock
     * stops two racing threads from each creating one.
     */
    public static LazyInstance getInstance() {
        LazyInstance lazyInstance = LazyInstance.instance;
        if (lazyInstance != null) {
            return lazyInstance;
        } else {
            synchronized (LazyInstance.class) {
                if (LazyInstance.instance != null) {
                    return LazyInstance.instance;
                }
                ExtensionRegistry config = ExtensionRegistry.EMPTY;
                LazyInstance instance = new LazyInstance();
                LazyInstance.instance = instance;
                return instance;
            }
        }
    }

}
