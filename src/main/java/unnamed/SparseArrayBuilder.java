/*
 * Collects four kinds of key/value pairs, each stored in two parallel arrays with a count of used
 * slots. Each add method checks whether the count has reached the capacity. If so, both arrays of
 * that pair are doubled together, so their lengths stay equal. The key goes into the first array
 * and the value into the second, at the old count, and then the count goes up by one. The arrays
 * are never allocated in this class and must be set before the first add. A zero-length array
 * doubles to zero and the write then fails.
 */
package unnamed;

import java.util.Arrays;

public final class SparseArrayBuilder {

    /**
     * intFirst[i] and intSecond[i] form pair i for i below intPairCount.
     */
    public int[] intFirst;
    public int[] intSecond;
    public int[] stringKeys;
    public String[] stringValues;
    public int[] boolKeys;
    public boolean[] boolValues;
    public int[] floatPairInts;
    public float[] floatValues;
    /**
     * Each count is the number of filled pairs; slots past it are spare capacity.
     */
    public int intPairCount;
    public int stringCount;
    public int boolCount;
    public int floatPairCount;

    public final void addFloatInt(float floatValue, int intValue) {
        int[] intFearPairInts = this.floatPairInts;
        // For example, with capacity 4 and count 4, both arrays grow to 8 and the existing four
        // pairs are copied over.
        if (this.floatPairCount >= intFearPairInts.length) {
            this.floatPairInts = Arrays.copyOf(intFearPairInts, intFearPairInts.length << 1);
            float[] floatArr = this.floatValues;
            this.floatValues = Arrays.copyOf(floatArr, floatArr.length << 1);
        }
        int[] intFearPairInts2 = this.floatPairInts;
        // The slot index is taken before the count is raised, so both arrays are written at the
        // same position.
        int i = this.floatPairCount;
        intFearPairInts2[i] = intValue;
        float[] floatArr2 = this.floatValues;
        this.floatPairCount = i + 1;
        floatArr2[i] = floatValue;
    }

    public final void addIntInt(int intValue1, int intValue2) {
        int[] intArr = this.intFirst;
        if (this.intPairCount >= intArr.length) {
            this.intFirst = Arrays.copyOf(intArr, intArr.length << 1);
            int[] intArr2 = this.intSecond;
            this.intSecond = Arrays.copyOf(intArr2, intArr2.length << 1);
        }
        int[] intArr3 = this.intFirst;
        int i = this.intPairCount;
        intArr3[i] = intValue1;
        int[] intArr4 = this.intSecond;
        this.intPairCount = i + 1;
        intArr4[i] = intValue2;
    }

    public final void addIntString(int key, String value) {
        int[] intArr = this.stringKeys;
        // Both arrays are grown only together, so a key and its String value always share an
        // index.
        if (this.stringCount >= intArr.length) {
            this.stringKeys = Arrays.copyOf(intArr, intArr.length << 1);
            String[] strArr = this.stringValues;
            this.stringValues = Arrays.copyOf(strArr, strArr.length << 1);
        }
        int[] intArr2 = this.stringKeys;
        int i2 = this.stringCount;
        intArr2[i2] = key;
        String[] strArr2 = this.stringValues;
        this.stringCount = i2 + 1;
        strArr2[i2] = value;
    }

    public final void addIntBoolean(int key, boolean value) {
        int[] intArr = this.boolKeys;
        // The boolean values grow together with their keys, just like the other pairs.
        if (this.boolCount >= intArr.length) {
            this.boolKeys = Arrays.copyOf(intArr, intArr.length << 1);
            boolean[] zArr = this.boolValues;
            this.boolValues = Arrays.copyOf(zArr, zArr.length << 1);
        }
        int[] intArr2 = this.boolKeys;
        int i2 = this.boolCount;
        intArr2[i2] = key;
        boolean[] zArr2 = this.boolValues;
        this.boolCount = i2 + 1;
        zArr2[i2] = value;
    }
}
