package unnamed;

import java.util.RandomAccess;

public abstract class AbstractRandomAccessList extends AbstractMutableList implements RandomAccess {
	protected AbstractRandomAccessList() {
		super(false);
	}
}
