/*
 * Passes the given Set to the EventDispatcher2 constructor and adds nothing.
 */
package unnamed;

import java.util.Set;

public final class ReadOnlySetView extends EventDispatcher2{
	
	public ReadOnlySetView(Set set){
		super(set);
	}
}
