/*
 * Receives a float inversion amount and a request to redraw.
 */
package unnamed;

public interface Invertible {
    void invalidate();

    void setInvert(float invert);
}
