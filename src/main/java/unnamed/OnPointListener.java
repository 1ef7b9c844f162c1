/*
 * Callback that receives a selected point's x and y together with an integer index.
 */
package unnamed;

public interface OnPointListener {
    void onPointSelected(float x, float y, int index);
}
