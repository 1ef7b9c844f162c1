/*
 * Shares one static, unsynchronized HashMap across the whole process.
 */
package unnamed;

import java.util.HashMap;

public abstract class ClassRegistry2 {
    public static final HashMap registry = new HashMap();
}
