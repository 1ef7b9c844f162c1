package unnamed;

import java.lang.reflect.Field;

import sun.misc.Unsafe;

/** The platform's sun.misc.Unsafe instance, read once from its theUnsafe field; null where it cannot be had. */
public final class UnsafeHolder {
    public static final Unsafe unsafe = load();
    public static final Unsafe UNSAFE = unsafe;

    private static Unsafe load() {
        try {
            Field field = Unsafe.class.getDeclaredField("theUnsafe");
            field.setAccessible(true);
            return (Unsafe) field.get(null);
        } catch (Throwable e) {
            return null;
        }
    }
}
