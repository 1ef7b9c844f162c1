package unnamed;

/**
 * What an im6 holds.
 */
public interface vv8 {
}
