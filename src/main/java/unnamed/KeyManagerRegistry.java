/*
 * Resolves a stored key into a usable primitive: the key manager for the key's type is fetched
 * from the store, its primitive class is checked against the requested one, and on a match the raw
 * key is serialised, parsed and handed to the primitive registry. A mismatch ends in a
 * GeneralSecurityException.
 */
package unnamed;

import java.security.GeneralSecurityException;
import java.util.Collections;
import java.util.HashSet;
import java.util.concurrent.ConcurrentHashMap;
import java.util.logging.Logger;

public abstract class KeyManagerRegistry {
    public static final int VERSION;

    /**
     * An unknown key type is handled by KeyManagerStore; this method only compares the manager's
     * primitive class with cls and either builds the primitive or throws.
     */
    public static Object getPrimitive(KeyDataProto keyData, Class cls) throws GeneralSecurityException {
        KeyManagerStore store = KeyManagerStore.INSTANCE;
        String keyType = keyData.getKeyType();
        KeyBytes keyValue = keyData.getKeyValue();
        KeyManager keyManager = store.getKeyManager(keyType);
        Class cls2 = keyManager.primitiveClass;
        if (cls2.equals(cls)) {
            // The key is wrapped with RAW prefix mode and a null final argument, then parsed
            // before the primitive is built for the manager's own class.
            SerializedKey serialized = SerializedKey.create(keyManager.keyType, keyValue, keyManager.materialType, PrefixMode.RAW, null);
            return PrimitiveRegistry.INSTANCE.getPrimitive(KeyParserRegistry.INSTANCE.parseKey(serialized), cls2);
        }
        String name = cls.getName();
        String valueOf = String.valueOf(KeyManager.class);
        String obj = cls2.toString();
        // The capacity is only a presizing hint; StringBuilder grows as needed, so the message is
        // complete whatever the lengths.
        StringBuilder stringBuilder = new StringBuilder((((name.length() + 47) + valueOf.length()) + obj.length()));
        stringBuilder.append("Primitive type ");
        stringBuilder.append(name);
        stringBuilder.append(" not supported by key manager of type ");
        stringBuilder.append(valueOf);
        stringBuilder.append(", which only supports: ");
        stringBuilder.append(obj);
        throw new GeneralSecurityException(stringBuilder.toString());
    }

    static {
        // VERSION is fixed at 0 once the class initialises.
        VERSION = 0;
        Logger.getLogger(KeyManagerRegistry.class.getName());
        int ignored = new ConcurrentHashMap().size();
        HashSet hashSet = new HashSet();
        hashSet.add(ByteTransform2.class);
        hashSet.add(DeterministicTransform.class);
        hashSet.add(MacTransform.class);
        hashSet.add(HybridDecryptTransform.class);
        hashSet.add(HybridEncryptTransform.class);
        hashSet.add(StreamingTransform.class);
        hashSet.add(CipherTransform.class);
        hashSet.add(SignTransform.class);
        hashSet.add(VerifyTransform.class);
        Collections.unmodifiableSet(hashSet);
    }
}
