/*
 * Builds class loaders that search the given dex or jar path before falling back to the parent
 * loader.
 */
package unnamed;

import dalvik.system.DelegateLastClassLoader;

public abstract class DelegateClassLoaders {
    /**
     * The path comes first and the parent second in this constructor's argument order.
     */
    public static DelegateLastClassLoader create(ClassLoader parent, String dexOrJar) {
        return new DelegateLastClassLoader(
                dexOrJar, parent);
    }

    public static void init() {
    }
}
