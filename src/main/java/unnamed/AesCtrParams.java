/*
 * Checks that AES-CTR may run under the current FIPS setting, validates the AES key length, and
 * keeps the key spec, the block size of the shared cipher provider and the IV size. The checks run
 * in that order, since the block size must be read before the IV size can be bounded.
 */
package unnamed;

import com.google.crypto.tink.config.internal.TinkFipsUtil;
import com.google.crypto.tink.subtle.Validators;

import java.security.GeneralSecurityException;

import javax.crypto.spec.SecretKeySpec;

/**
 * A class for aes-ctr mode params.
 */
public final class AesCtrParams {
    public final int ivSize;
    public final int blockSize;
    public final SecretKeySpec keySpec;
    public static final CipherProvider BLOCK_CIPHER = new CipherProvider((byte) 12);

    public AesCtrParams(int ivSize, byte[] keyValue) throws GeneralSecurityException {
        // Construction stops before any key setup when FIPS mode lacks BoringCrypto.
        if (!TinkFipsUtil.AlgorithmFipsCompatibility.ALGORITHM_REQUIRES_BORINGCRYPTO.isCompatible()) {
            ErrorLogger.fail("Can not use AES-CTR in FIPS-mode, as BoringCrypto module is not available.");
            throw null;
        }
        Validators.validateAesKeySize(keyValue.length);
        this.keySpec = new SecretKeySpec(keyValue, "AES");
        this.blockSize = BLOCK_CIPHER.get().getBlockSize();
        // An IV equal to the block size is accepted; only a longer one fails.
        if (ivSize > this.blockSize) {
            ErrorLogger.fail("invalid IV size");
            throw null;
        }
        this.ivSize = ivSize;
    }
}
