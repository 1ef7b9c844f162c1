/*
 * Callback that, when invoked with a result flag, a sink and a crypto handle, encrypts the given
 * text into a CipherStore, saves the store and then passes a Boolean result to the wrapped
 * callback. Empty text clears the stored ciphertext and IV instead of encrypting. Any exception
 * while encrypting or saving is logged and reported as false.
 */
package unnamed;

import android.os.Build;
import android.text.TextUtils;

import java.nio.charset.StandardCharsets;

import javax.crypto.Cipher;

import org.telegram.messenger.FileLog;
import org.telegram.messenger.Utilities;

public final class EncryptCallback
implements Delegate {
    public final CipherStore helper;
    public final String plainText;
    public final BooleanCallback callback;

    public EncryptCallback(CipherStore cipherStore, String string, BooleanCallback booleanCallback) {
        this.helper = cipherStore;
        this.plainText = string;
        this.callback = booleanCallback;
    }

    @Override
    public final void accept(Object object, Object object2, Object object3) {
        String string = this.plainText;
        Boolean bl = (Boolean)object;
        ChunkSink chunkSink = (ChunkSink)object2;
        CryptoHandle cryptoHandle = (CryptoHandle)object3;
        CipherStore store = this.helper;
        // Without a sink nothing is stored, and the incoming flag is passed on unchanged.
        if (chunkSink != null) {
            try {
                if (TextUtils.isEmpty(string)) {
                    store.encryptedData = null;
                    store.iv = null;
                } else {
                    // From API level 30 the handle is taken from the store and replaces the one
                    // passed in.
                    if (Build.VERSION.SDK_INT >= 30) {
                        cryptoHandle = store.getCryptoObject(false);
                    }
                    if (cryptoHandle == null) {
                        throw new RuntimeException("No cryptoObject found");
                    }
                    Cipher cipher = cryptoHandle.cipher;
                    // Both the ciphertext and the cipher's IV are encoded and kept, because
                    // decrypting later needs the IV as well as the data.
                    store.encryptedData = Utilities.encodeBytes(cipher.doFinal(string.getBytes(StandardCharsets.UTF_8)));
                    store.iv = Utilities.encodeBytes(cipher.getIV());
                }
                store.save();
            } catch (Exception exception) {
                FileLog.error(exception);
                // A failure reports false, but fields already set on the store before the
                // exception stay set.
                bl = Boolean.FALSE;
            }
        }
        this.callback.accept(bl);
    }
}
