/*
 * Callback interface with one method that receives a new int value.
 */
package unnamed;

public interface IndexListener2 {
    void onIndexChanged(int newValue);
}
