package unnamed;

/**
 * Gives its vv8 and tells whether it is active.
 */
public interface im6 {
    vv8 b();

    boolean isActive();
}
