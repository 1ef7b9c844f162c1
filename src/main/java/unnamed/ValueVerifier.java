package unnamed;

/** The shared value-check object that a message's schema lists in its field objects. */
public final class ValueVerifier {
    public static final ValueVerifier INSTANCE = new ValueVerifier();
}
