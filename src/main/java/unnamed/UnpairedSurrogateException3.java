package unnamed;

public final class UnpairedSurrogateException3 extends IllegalArgumentException {
    public UnpairedSurrogateException3(int i, int i2) {
        super(MathUtils2.concatWithNumbers(i, i2, "Unpaired surrogate at index ", ""));
    }
}
