package unnamed;

/**
 * A sequence that can drop a further number of leading values.
 */
public interface og4 {
    l2c a(int n);
}
