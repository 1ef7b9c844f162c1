package unnamed;

import java.util.AbstractList;

/**
 * Base of the app's own list types.
 */
public abstract class AbstractListBase extends AbstractList {
}
