/*
 * Pairs a key format with key material. create accepts the pair only when the format's keySize
 * equals the byte length of the material's payload.
 */
package unnamed;

public final class KeyParamsHolder extends KeyWrapperBase {
    public final KeyFormat keySpec;
    public final ListenerAdapter2 keyMaterial;

    public KeyParamsHolder(KeyFormat keySpec, ListenerAdapter2 keyMaterial) {
        this.keySpec = keySpec;
        this.keyMaterial = keyMaterial;
    }

    /**
     * A mismatch is logged and returns null instead of throwing, e.g. keySize 32 with a 16-byte
     * payload. The public constructor skips this check.
     */
    public static KeyParamsHolder create(KeyFormat keySpec, ListenerAdapter2 keyMaterial) {
        if (keySpec.keySize != ((ByteArrayHolder2) keyMaterial.payload).data.length) {
            ErrorLogger.log("Key size mismatch");
            return null;
        }

        KeyParamsHolder newKey = new KeyParamsHolder(keySpec, keyMaterial);
        return newKey;
    }

    @Override
    public final KeyDataBase getParameters() {
        return keySpec;
    }
}
