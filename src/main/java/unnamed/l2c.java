package unnamed;

import java.util.Iterator;

/**
 * A lazily evaluated sequence of values.
 */
public interface l2c {
    Iterator iterator();
}
