/*
 * IllegalArgumentException whose message, built by MathUtils2.concatWithNumbers, begins "Unpaired
 * surrogate at index ".
 */
package unnamed;

public final class UnpairedSurrogateException2 extends IllegalArgumentException {
    public UnpairedSurrogateException2(int index, int i2) {
        super(MathUtils2.concatWithNumbers(index, i2, "Unpaired surrogate at index ", ""));
    }
}
