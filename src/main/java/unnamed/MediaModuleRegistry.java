/*
 * Keeps a process-wide set of module names and a tag that grows with each new name.
 */
package unnamed;

import java.util.HashSet;

public abstract class MediaModuleRegistry {
    public static final HashSet registeredModules = new HashSet();
    public static String tag = "media3.common";

    public static synchronized void registerModule(String module) {
        // add returns false for a duplicate, so registering a name twice appends it only once.
        if (registeredModules.add(module)) {
            tag += ", " + module;
        }
    }

    public static synchronized String getTag() {
        return tag;
    }
}
