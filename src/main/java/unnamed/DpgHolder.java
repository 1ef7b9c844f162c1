package unnamed;

import com.google.crypto.tink.HybridDecrypt;

/**
 * One enabled key of a keyset as the prefixed decrypter tries it: its primitive and its key id.
 */
public final class DpgHolder {
    public final HybridDecrypt primitive;
    public final int keyId;

    public DpgHolder(HybridDecrypt primitive, int keyId) {
        this.primitive = primitive;
        this.keyId = keyId;
    }
}
