package unnamed;

/**
 * Marks the app's primitive-valued lists.
 */
public interface Sequenced {
}
