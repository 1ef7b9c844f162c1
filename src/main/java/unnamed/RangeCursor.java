package unnamed;

/**
 * A cursor over a range of values: next() steps to the following value and answers whether it is
 * still inside the range.
 */
public interface RangeCursor {
    boolean next();
}
