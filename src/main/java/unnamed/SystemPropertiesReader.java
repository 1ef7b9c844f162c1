/*
 * Looks up android.os.SystemProperties.get(String, String) by reflection once, at class load, and
 * exposes it as getMethod. The getInt, getLong and getBoolean lookups only check that those
 * methods exist. On any failure the stack trace is printed, and getMethod stays null unless get
 * had already been found.
 */
package unnamed;

import java.lang.reflect.Method;

public abstract class SystemPropertiesReader {
    public static final Method getMethod;

    static {
        Method getM = null;
        try {
            Class systemProperties = Class.forName("android.os.SystemProperties");
            getM = systemProperties.getMethod("get", String.class, String.class);
            systemProperties.getMethod("getInt", String.class, int.class);
            systemProperties.getMethod("getLong", String.class, long.class);
            systemProperties.getMethod("getBoolean", String.class, boolean.class);
        } catch (Exception e) {
            e.printStackTrace();
        } finally {
            getMethod = getM;
        }
    }
}
