/*
 * Event dispatcher over a set of DispatchListeners that is also a listener itself, so a refresh it
 * receives is forwarded to every listener in the set as a RefreshTask.
 */
package unnamed;

import java.util.Set;

public final class SetBackedList extends EventDispatcher2 implements DispatchListener {
  public SetBackedList(
      Set<DispatchListener> set) {
    super(set);
  }

  @Override 
  public final void onRefresh() {
    dispatch(new RefreshTask((byte) 12));
  }
}
