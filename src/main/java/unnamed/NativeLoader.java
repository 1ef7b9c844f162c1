/*
 * Loading this class calls NativeLibraryLoader.load from its static initializer.
 */
package unnamed;

public final class NativeLoader {
    static {
        NativeLibraryLoader.load();
    }
}
