package unnamed;

/** Identity hash codes in the hex form that toString() texts show after a class name and '@'. */
public final class IdentityUtils {

    public static String identityHash(Object obj) {
        return Integer.toHexString(System.identityHashCode(obj));
    }

    public static String hexAddress(Object obj) {
        return identityHash(obj);
    }
}
