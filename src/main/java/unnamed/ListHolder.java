/*
 * Mutable holder of an item list and a count. Nothing here links the two.
 */
package unnamed;

import java.util.ArrayList;

public final class ListHolder {
   public int count;
   public ArrayList items;

   public ListHolder() {
   }
}
