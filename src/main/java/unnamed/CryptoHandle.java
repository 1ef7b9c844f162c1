/*
 * Holds one of four crypto objects: a Signature, Cipher, Mac or IdentityCredential. Each
 * constructor stores its argument and sets the other three fields to null. Callers tell which kind
 * they were given by finding the non-null field.
 */
package unnamed;

import android.security.identity.IdentityCredential;

import java.security.Signature;

import javax.crypto.Cipher;
import javax.crypto.Mac;

public final class CryptoHandle {

    /**
     * This is null unless the Signature constructor was used; each of the other three fields
     * follows the same rule for its own constructor.
     */
    public final Signature signature;

    public CryptoHandle(IdentityCredential success) {
        this.signature = null;
        this.cipher = null;
        this.mac = null;
        this.identityCredential = success;
    }

    public CryptoHandle(Signature succeeded) {
        this.signature = succeeded;
        this.cipher = null;
        this.mac = null;
        this.identityCredential = null;
    }

    public CryptoHandle(Cipher succeeded) {
        this.signature = null;
        this.cipher = succeeded;
        this.mac = null;
        this.identityCredential = null;
    }

    public CryptoHandle(Mac succeeded) {
        this.signature = null;
        this.cipher = null;
        this.mac = succeeded;
        this.identityCredential = null;
    }

    public final Cipher cipher;

    public final Mac mac;

    public final IdentityCredential identityCredential;
}
