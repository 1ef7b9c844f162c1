package unnamed;

/** Failures for values that may not be null. */
public final class NullErrors {

    /** Throws a NullPointerException that says where the null was found. */
    public static void report(String where) {
        throw new NullPointerException(where);
    }
}
