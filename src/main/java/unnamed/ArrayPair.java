/*
 * Holds an int array and a float array together.
 */
package unnamed;

public final class ArrayPair {
    public int[] ints;
    public float[] floats;
}
