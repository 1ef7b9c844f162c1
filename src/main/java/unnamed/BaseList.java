/*
 * An AbstractList adding nothing; concrete subclasses must supply get and size.
 */
package unnamed;

import java.util.AbstractList;

public abstract class BaseList extends AbstractList {
}
