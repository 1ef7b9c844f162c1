/*
 * Mutable single-float holder; the no-argument constructor leaves the value at 0.
 */
package unnamed;

public final class FloatBox {
    public float value;

    public FloatBox(float value) {
        this.value = value;
    }

    public FloatBox() {

    }
}
