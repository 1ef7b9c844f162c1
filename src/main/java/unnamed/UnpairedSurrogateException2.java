package unnamed;

public final class UnpairedSurrogateException2 extends IllegalArgumentException {
    public UnpairedSurrogateException2(int i, int i2) {
        super(MathUtils2.concatWithNumbers(i, i2, "Unpaired surrogate at index ", ""));
    }
}
