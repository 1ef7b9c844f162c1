/*
 * A mutable pair of ints with no behavior.
 */
package unnamed;

public class IntPair3 {
    public int first;
    public int second;
}
