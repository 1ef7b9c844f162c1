package unnamed;

public abstract class HashMixer {

    public static final ServiceFactory2 HASHER = new ServiceFactory2((byte) 2);

    // Scrambles the key with the MurmurHash3 32-bit mixing constants.
    public static int mix(int key) {
        int k1 = key * 0xCC9E2D51;
        k1 = Integer.rotateLeft(k1, 15) * 0x1B873593;
        return k1;
    }
}
