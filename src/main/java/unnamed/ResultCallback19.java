/*
 * Single-method callback that hands a RenderThread to whoever implements it.
 */
package unnamed;

public interface ResultCallback19 {
    public void onResult(RenderThread thread);
}
