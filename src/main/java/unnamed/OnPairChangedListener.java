/*
 * Callback interface with one method that takes two int values.
 */
package unnamed;

public interface OnPairChangedListener {
   void onPairChanged(int first, int second);
}
