/*
 * Callback interface that receives a single int whenever a value changes.
 */
package unnamed;

public interface IntValueListener {
   void onValueChanged(int value);
}
