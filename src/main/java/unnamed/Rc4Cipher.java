/*
 * Builds an RC4 state array. Mode 1 takes the given bytes as the state directly; any other mode
 * runs the RC4 key schedule over the seed. fetchValue exposes the array through a
 * ByteArrayDataSource.
 */
package unnamed;

public final class Rc4Cipher implements ValueSupplier6 {
    public final byte[] sbox;

    public Rc4Cipher(byte[] seed, byte mode) {
        switch (mode) {
            case 1:
                this.sbox = seed;
                return;
            default:
                this.sbox = new byte[256];
                for (int i = 0; i < 256; i++) {
                    this.sbox[i] = (byte) i;
                }
                int j = 0;
                for (int i = 0; i < 256; i++) {
                    byte[] state = this.sbox;
                    byte tmp = state[i];
                    // Signed bytes are summed and masked with 255, which equals unsigned
                    // arithmetic modulo 256. An empty seed makes the modulo throw.
                    j = (j + tmp + seed[i % seed.length]) & 255;
                    state[i] = state[j];
                    state[j] = tmp;
                }
                return;
        }
    }

    @Override
    public final DataSource2 fetchValue() {
        return new ByteArrayDataSource(this.sbox);
    }
}
