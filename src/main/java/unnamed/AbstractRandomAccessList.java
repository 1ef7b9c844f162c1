/*
 * Abstract MutableList2 base marked RandomAccess; passes false to its superclass constructor.
 */
package unnamed;

import java.util.RandomAccess;

public abstract class AbstractRandomAccessList extends MutableList2 implements RandomAccess {
	protected AbstractRandomAccessList() {
		super(false);
	}
}
