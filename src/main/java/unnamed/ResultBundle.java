/*
 * Pairs an ItemSource with a list of items. A null source throws NullPointerException, while a
 * null list is accepted.
 */
package unnamed;

import java.util.ArrayList;

public final class ResultBundle {
  public final ItemSource source;
  
  public final ArrayList<?> items;
  
  public ResultBundle(ItemSource source, ArrayList<?> items) {
    if (source == null)
      throw new NullPointerException(); 
    this.source = source;
    this.items = items;
  }
}
