/*
 * PlatformFactory subtype, built with argument 0, whose random() hands back the calling thread's
 * ThreadLocalRandom.
 */
package unnamed;

import java.util.Random;
import java.util.concurrent.ThreadLocalRandom;

public abstract class RandomProvider extends PlatformFactory {
    public RandomProvider() {
        super(0);
    }

    public Random random() {
        ThreadLocalRandom randomApi26 = ThreadLocalRandom.current();
        randomApi26.getClass();
        return randomApi26;
    }
}
