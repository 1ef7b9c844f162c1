package unnamed;

public abstract class Murmur3Utils {
    public static final HashStrategy DEFAULT_HASHER = new HashStrategy((byte) 20);

    // Murmur3 mixing step for a single 32-bit block
    public static int mixK1(int i) {
        return Integer.rotateLeft(-862048943 * i, 15) * 461845907;
    }
}
