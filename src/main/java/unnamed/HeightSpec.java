/*
 * Holds a validated height that is either positive or -1, the value MATCH_PARENT uses; any other
 * value makes construction fail.
 */
package unnamed;

public final class HeightSpec {
    public static final HeightSpec MATCH_PARENT = new HeightSpec(-1);
    public final int height;

    public HeightSpec(int i) {
        if (i == -1 || i > 0) {
            this.height = i;
        } else {
            Logger5.illegalArgument("height must be positive or -1");
            throw null;
        }
    }
}
