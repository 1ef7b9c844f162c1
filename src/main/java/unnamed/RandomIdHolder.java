/*
 * Abstract holder of DEFAULT_INDEX, which static initialisation sets to 0.
 */
package unnamed;

import java.util.Random;

public abstract class RandomIdHolder {

    public static final int DEFAULT_INDEX;

    static {
        DEFAULT_INDEX = 0;
        new Random().nextInt();
    }
}
