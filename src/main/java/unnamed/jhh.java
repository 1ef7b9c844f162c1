package unnamed;

/**
 * Holds the format a sample stream reports.
 */
public class jhh {
}
