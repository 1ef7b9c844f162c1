/*
 * Pooled holder of two IntPair3 ends and an index; obtain() creates a new item when the shared
 * pool returns null.
 */
package unnamed;

public final class RecycledItem {
   public static final ObjectPool POOL = new ObjectPool(20);
   public IntPair3 first;
   public IntPair3 last;
   public int index;

   public static RecycledItem obtain() {
      RecycledItem item = (RecycledItem)POOL.acquire();
      if (item == null) {
         item = new RecycledItem();
      }
      return item;
   }
}
