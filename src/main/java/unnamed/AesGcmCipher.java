/*
 * One class plays several roles, chosen by the constant kind byte. It can act as a listener that
 * pushes the stored byte into a ByteConsumer or StreamListener, as a leveled logger over
 * android.util.Log, or as an AES-GCM AEAD for HPKE. The single mutable byte logLevel is the log
 * threshold in logger use and the key length in bytes in cipher use. decrypt checks, in order, the
 * key length, the BundleUtils.isAllowed(2) gate, the IV size and the minimum ciphertext length,
 * and only then runs GCM.
 */
package unnamed;

import android.util.Log;

import java.security.InvalidAlgorithmParameterException;
import java.security.InvalidKeyException;
import java.security.spec.AlgorithmParameterSpec;

import javax.crypto.BadPaddingException;
import javax.crypto.Cipher;
import javax.crypto.IllegalBlockSizeException;
import javax.crypto.spec.SecretKeySpec;

public final class AesGcmCipher implements ErrorListener, AeadCipher, ResultCallback17 {
    /**
     * Set lazily by getInstance and returned from it afterwards.
     */
    public static AesGcmCipher instance;

    public final byte kind;
    /**
     * Read as the threshold by debug, info, warn and error; as the expected key length by decrypt,
     * getKeyLength and getAeadId; and as the value that accept2 pushes.
     */
    public byte logLevel;

    public AesGcmCipher(byte kind) {
        this.kind = kind;
    }

    @Override
    public void accept2(Object obj) {
        // Kind 5 feeds a ByteConsumer, kind 9 calls setMode, and every other kind calls setValue,
        // so an obj of the wrong type for the kind throws ClassCastException.
        switch (kind) {
            case 5 -> ((ByteConsumer) obj).accept(logLevel);
            case 9 -> ((StreamListener) obj).setMode(logLevel);
            default -> ((StreamListener) obj).setValue(logLevel);
        }
    }

    public AesGcmCipher() {
        kind = 2;
        logLevel = 3;
    }

    /**
     * Synchronized on the class, so concurrent first calls build only one instance.
     */
    public static synchronized AesGcmCipher getInstance() {
        AesGcmCipher current;
        if ((current = instance) == null) {
            // With level 3, every level method passes its check, because 3 is at or below 3, 4, 5
            // and 6.
            current = new AesGcmCipher(3, (byte) 0);
            instance = current;
        }
        return current;
    }

    /**
     * Keeps at most the first 20 characters after the "WM-" prefix, so the tag is never longer
     * than 23 characters; for example, a 25-character s keeps its first 20.
     */
    public static String createTag(String s) {
        int length = s.length();
        StringBuilder sb = new StringBuilder(23);
        sb.append("WM-");
        if (length >= 20) {
            sb.append(s.substring(0, 20));
        } else {
            sb.append(s);
        }
        return sb.toString();
    }

    /**
     * Each level method logs only when logLevel is at or below its Android priority (debug 3, info
     * 4, warn 5, error 6), and only the first of several throwables is attached.
     */
    public final void debug(String tag, String message, Throwable... throwables) {
        if (this.logLevel <= 3) {
            if (throwables.length < 1) {
                Log.d(tag, message);
            } else {
                Log.d(tag, message, throwables[0]);
            }
        }
    }

    public final void error(String tag, String message, Throwable... throwables) {
        if (this.logLevel <= 6) {
            if (throwables.length < 1) {
                Log.e(tag, message);
            } else {
                Log.e(tag, message, throwables[0]);
            }
        }
    }

    public final void info(String tag, String message, Throwable... throwables) {
        if (this.logLevel <= 4) {
            if (throwables.length < 1) {
                Log.i(tag, message);
            } else {
                Log.i(tag, message, throwables[0]);
            }
        }
    }

    public final void warn(String tag, String message, Throwable... throwables) {
        if (this.logLevel <= 5) {
            if (throwables.length < 1) {
                Log.w(tag, message);
            } else {
                Log.w(tag, message, throwables[0]);
            }
        }
    }

    @Override
    public byte[] getAeadId() {
        int i = this.logLevel;
        if (i == 16) {
            return HpkeIds.AES_128_GCM;
        }
        if (i == 32) {
            return HpkeIds.AES_256_GCM;
        }
        ErrorLogger.report("Could not determine HPKE AEAD ID");
        return null;
    }

    @Override
    public final int getKeyLength() {
        return this.logLevel;
    }

    @Override
    public byte[] decrypt(byte[] key, byte[] iv, byte[] ciphertext, int offset, byte[] aad)
            throws InvalidAlgorithmParameterException, InvalidKeyException, BadPaddingException,
            IllegalBlockSizeException {
        // The key length is checked first, so a wrong key throws even when the gate below would
        // fail.
        if (key.length != this.logLevel) {
            throw new InvalidAlgorithmParameterException(StringFormat.prefixed(key.length, "Unexpected key length: "));
        }
        if (BundleUtils.isAllowed(2)) {
            SecretKeySpec keySpec = CipherUtil.keySpec(key);
            // Only a 12-byte IV is accepted; any other size is reported and returns null rather
            // than throwing.
            if (iv.length == 12) {
                // the ciphertext must hold at least the 16-byte tag after the offset
                if (ciphertext.length >= offset + 16) {
                    AlgorithmParameterSpec params = CipherUtil.gcmParams(0, iv.length, iv);
                    Cipher cipher = CipherUtil.newCipher();
                    cipher.init(Cipher.DECRYPT_MODE, keySpec, params);
                    if (aad.length != 0) {
                        cipher.updateAAD(aad);
                    }
                    // Decrypts from offset to the end. For example, a 40-byte array at offset 4
                    // passes 36 bytes, the last 16 of which are the tag, giving 20 plaintext
                    // bytes. A tag mismatch throws from doFinal.
                    return cipher.doFinal(ciphertext, offset, ciphertext.length - offset);
                }
                ErrorLogger.report("ciphertext too short");
                return null;
            }
            ErrorLogger.report("iv is wrong size");
            return null;
        }
        ErrorLogger.report("Can not use AES-GCM in FIPS-mode, as BoringCrypto module is not available.");
        return null;
    }

    /**
     * Copies the other instance's byte but always sets kind 7.
     */
    public AesGcmCipher(AesGcmCipher other) {
        kind = 7;
        logLevel = other.logLevel;
    }

    public AesGcmCipher(MediaSnapshot playbackService, int y) {
        kind = 9;
        this.logLevel = (byte) y;
    }

    /**
     * Accepts only 16 or 32 and throws for anything else, so getAeadId and decrypt see a supported
     * length.
     */
    public AesGcmCipher(int keyLength) throws InvalidAlgorithmParameterException {
        kind = 8;
        if (keyLength != 16 && keyLength != 32) {
            throw new InvalidAlgorithmParameterException(StringFormat.prefixed(keyLength, "Unsupported key length: "));
        }
        logLevel = (byte) keyLength;
    }

    public AesGcmCipher(MediaSnapshot playbackService, int keyLength, ProcessParameter mediaSnapshotBuilder, ProcessParameter processParameter) {
        kind = 10;
        logLevel = (byte) keyLength;
    }

    /**
     * The int is cast to byte, so values above 127 wrap.
     */
    public AesGcmCipher(int logLevel, byte kind) {
        this.kind = kind;
        this.logLevel = (byte) logLevel;
    }
}
