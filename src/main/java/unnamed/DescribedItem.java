/*
 * Exposes an item's index, size and description text to callers.
 */
package unnamed;

public interface DescribedItem {
   int getIndex();

   int getSize();

   String getDescription();
}
