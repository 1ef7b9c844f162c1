/*
 * Hashes any object by scrambling its hash code, with null treated as 0, through multiply, rotate
 * left by 15, multiply.
 */
package unnamed;

/* Mixes hash codes with the Murmur3 constants. */
public abstract class Murmur3Hash {
    public static int scramble(int k1) {
        long k = k1 * 0xcc9e2d51L;
        int rotated = Integer.rotateLeft((int) k, 15);
        return (int) (rotated * 0x1b873593L);
    }

    public static int hash(Object obj) {
        return scramble(obj != null ? obj.hashCode() : 0);
    }
}
