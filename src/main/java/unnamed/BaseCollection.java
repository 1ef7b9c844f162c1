package unnamed;

import java.util.AbstractCollection;

/**
 * A collection whose kind is told by a mode byte.
 */
public abstract class BaseCollection extends AbstractCollection {
    public final byte mode;

    public BaseCollection(byte mode) {
        this.mode = mode;
    }
}
