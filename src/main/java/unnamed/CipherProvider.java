package unnamed;

import com.google.crypto.tink.subtle.EngineFactory;

import java.security.GeneralSecurityException;

import javax.crypto.Cipher;

/**
 * A cipher for each thread, made through Tink's EngineFactory on the thread's first get. The kind
 * picks the transformation: 12 is AES/CTR/NoPadding (AesCtrParams), 16 is AES/GCM/NoPadding
 * (CipherUtil).
 */
public final class CipherProvider extends ThreadLocal<Cipher> {
    public final byte kind;

    public CipherProvider(byte kind) {
        this.kind = kind;
    }

    @Override
    protected Cipher initialValue() {
        try {
            return EngineFactory.CIPHER.getInstance(kind == 12 ? "AES/CTR/NoPadding" : "AES/GCM/NoPadding");
        } catch (GeneralSecurityException e) {
            throw new IllegalStateException(e);
        }
    }
}
