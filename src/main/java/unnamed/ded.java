package unnamed;

/**
 * The text node that holds a delimiter run.
 */
public class ded {
}
