/*
 * Picks the LoggingPlatform once, when this class is initialized. It first tries
 * PlatformProvider.INSTANCE; if that is null or its class is missing, it tries the three names in
 * LoggingPlatform.CLASS_NAMES in order, keeping the first that builds through a public no-argument
 * constructor. If none succeeds, initialization fails with a message listing each name and its
 * error.
 */
package unnamed;

import java.lang.reflect.Constructor;
import java.lang.reflect.InvocationTargetException;

public abstract class LoggingPlatformHolder {

    public static final LoggingPlatform platform;

    static {
        LoggingPlatform instance = null;
        try {
            instance = PlatformProvider.INSTANCE;
        } catch (NoClassDefFoundError ignore) {
        }
        if (instance == null) {
            StringBuilder builder = new StringBuilder();
            LoadingFailed:
            for (int i = 0; i < 3; i++) {
                String name = LoggingPlatform.CLASS_NAMES[i];
                try {
                    Class<?> clazz = Class.forName(name);
                    Constructor<?> constructor = clazz.getConstructor();
                    instance = (LoggingPlatform) constructor.newInstance();
                    break LoadingFailed;
                } catch (Throwable e) {
                    builder.append('\n')
                            .append(name)
                            .append(": ")
                            .append(e instanceof InvocationTargetException ? e.getCause() : e);
                }
            }
            if (instance == null) {
                throw new IllegalStateException(builder.insert(0, "No logging platforms found:").toString());
            }
        }
        platform = instance;
    }
}
