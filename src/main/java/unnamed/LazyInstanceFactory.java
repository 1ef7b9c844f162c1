package unnamed;

/**
 * Makes the instance that LazyInstanceProvider.getInstance keeps: the registry class's own
 * getEmptyRegistry through reflection when it hands back a LazyInstanceProvider, else DEFAULT.
 */
public final class LazyInstanceFactory {
    private LazyInstanceFactory() {
    }

    public static LazyInstanceProvider create() {
        Class clazz = RegistryClassHolder.registryClass;
        if (clazz != null) {
            try {
                return (LazyInstanceProvider) clazz.getDeclaredMethod("getEmptyRegistry").invoke(null);
            } catch (Exception ignored) {
                // any failure, a return value of another type included, falls back to DEFAULT
            }
        }
        return LazyInstanceProvider.DEFAULT;
    }
}
