/*
 * IllegalArgumentException whose message combines "Unpaired surrogate at index " with both
 * numbers.
 */
package unnamed;

public final class UnpairedSurrogateException3 extends IllegalArgumentException {
    public UnpairedSurrogateException3(int index, int i2) {
        super(MathUtils2.concatWithNumbers(index, i2, "Unpaired surrogate at index ", ""));
    }
}
