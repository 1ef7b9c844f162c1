/*
 * Two static helpers. newCmac returns a CipherMac that is constructed with true and initialised
 * with a null argument before it is handed back. doubleBlock multiplies a 16-byte block by two in
 * GF(2^128), the doubling step that CMAC uses.
 */
package unnamed;

public abstract class CmacUtils {
    public static CipherMac newCmac() {
        CipherMac cipherMac = new CipherMac(true);
        cipherMac.init(null);
        return cipherMac;
    }

    // Shifts the 16-byte block left by one bit and folds the carry back with 0x87.
    public static byte[] doubleBlock(byte[] input) {
        // Any length other than 16 logs an error and returns null, so callers must check the
        // result.
        if (input.length != 16) {
            Logger5.error("value must be a block.");
            return null;
        }
        byte[] output = new byte[16];
        for (int i = 0; i < 16; i++) {
            output[i] = (byte) (input[i] << 1);
            output[i] = (byte) (output[i] & 254);
            if (i < 15) {
                // Each byte's low bit takes the top bit of the next byte. The last byte has no
                // next byte, so its low bit stays zero until the carry is folded in below.
                output[i] = (byte) (((byte) ((input[i + 1] >> 7) & 1)) | output[i]);
            }
        }
        // Sign extension makes input[0] >> 7 equal to -1 when the top bit is set, so masking with
        // 135 gives 0x87. Otherwise it gives 0 and the last byte is unchanged.
        output[15] = (byte) ((input[0] >> 7) & 135 ^ output[15]);
        return output;
    }
}
