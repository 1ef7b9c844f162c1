/*
 * Fills an int array the caller supplies with inset bounds instead of returning one.
 */
package unnamed;

public interface InsetProvider {

    void getInsetBounds(int[] rect);
}
