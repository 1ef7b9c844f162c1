/*
 * Exposes a float x and y coordinate without revealing the implementing type.
 */
package unnamed;

public interface Positioned {
    float getY();

    float getX();
}
